package no.zenlara.cheetah.ast.tests;

import java.util.Enumeration;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestSuite;

import no.zenlara.cheetah.ast.IEntity;

/**
 * This is the unit test for all Entities with subclasses and one superclass.
 * The hierarchy is: superE is the root, theE extends superE, subL and subR
 * extend theE, and subSubR extends subR.
 */
public class SubAndSuperEntity_Test extends AbstractInheritanceEntity_Test
{
  /**
   * Holds the loaded test class so suite() looks it up only on its first call.
   */
  static Class testClass;
  
  //----------------------------------------------------------------------
  //---
  //--- Main and suite methods
  //---
  //----------------------------------------------------------------------
  
  /**
   * The constructor needed by TestCase
   *@param name the name of the current test case
   */
  public SubAndSuperEntity_Test (String name)
  {
    super (name);
  }
  
  /**
   * Returns the test suite with this module's test cases
   *@return test the suite
   */
  public static Test suite ()
  {
    // Builds the suite by reflection from every public test method of this class.
    return new TestSuite ((testClass == null) ?
        (testClass = loadClass ("no.zenlara.cheetah.ast.tests.SubAndSuperEntity_Test")) :
        testClass);
  }
  
  //----------------------------------------------------
  // Test cases checking the IEntity interface.
  //
  
  /**
   * Tests the isRoot method of the IEntity interface.
   */
  public void testRoot ()
  {
    genEntities ();
    
    Assert.assertTrue (superE.isRoot ());
    Assert.assertTrue (!theE.isRoot ());
    Assert.assertTrue (!subL.isRoot ());
    Assert.assertTrue (!subR.isRoot ());
    Assert.assertTrue (!subSubR.isRoot ());
  }
  /**
   * Tests the getSuper method of the IEntity interface.
   */
  public void testGetSuper ()
  {
    genEntities ();
    
    Assert.assertTrue (superE.getSuper () == null);
    Assert.assertTrue (theE.getSuper () == superE);
    Assert.assertTrue (subL.getSuper () == theE);
    Assert.assertTrue (subR.getSuper () == theE);
    Assert.assertTrue (subSubR.getSuper () == subR);
  }
  /**
   * Tests the getSubs method of the IEntity interface.
   */
  public void testGetSubsSuperE ()
  {
    genEntities ();
    
    // getSubs on the root yields the root itself plus all descendants at every depth, in no fixed
    // order.
    Enumeration subs = superE.getSubs ();
    Assert.assertTrue (subs.hasMoreElements ());
    
    //--- Each expected name sets its own bit
    int found = 0;
    while (subs.hasMoreElements ())
    {
      String s = ((IEntity)subs.nextElement ()).getName ();
      if (s.equals ("superE"))
      {
        found = found + 16;
      }
      else if (s.equals ("theE"))
      {
        found = found + 1;
      }
      else if (s.equals ("subL"))
      {
        found = found + 2;
      }
      else if (s.equals ("subR"))
      {
        found = found + 4;
      }
      else if (s.equals ("subSubR"))
      {
        found = found + 8;
      }
      else
      {
        //--- Should not be reached
        Assert.assertTrue (false);
      }
    }
    
    // 16 + 1 + 2 + 4 + 8 = 31: superE plus theE, subL, subR and subSubR.
    Assert.assertTrue (found == (16 + 1 + 2 + 4 + 8));
  }
  
  /**
   * Tests the getSubs method of the IEntity interface.
   */
  public void testGetSubsTheE ()
  {
    genEntities ();
    
    // Starting from theE, the result holds theE and its descendants but never its superclass
    // superE.
    Enumeration subs = theE.getSubs ();
    Assert.assertTrue (subs.hasMoreElements ());
    
    int found = 0;
    while (subs.hasMoreElements ())
    {
      String s = ((IEntity)subs.nextElement ()).getName ();
      if (s.equals ("theE"))
      {
        found = found + 8;
      }
      else if (s.equals ("subL"))
      {
        found = found + 1;
      }
      else if (s.equals ("subR"))
      {
        found = found + 2;
      }
      else if (s.equals ("subSubR"))
      {
        found = found + 4;
      }
      else
      {
        //--- Should not be reached
        Assert.assertTrue (false);
      }
    }
    
    // 8 + 1 + 2 + 4 = 15: theE, subL, subR and subSubR, with superE absent.
    Assert.assertTrue (found == (8 + 1 + 2 + 4));
  }
  
  /**
   * Tests the getSubs method of the IEntity interface.
   */
  public void testGetSubsSubL ()
  {
    genEntities ();
    
    Enumeration subs = subL.getSubs ();
    // subL has no subclasses, so getSubs yields exactly one element, subL itself.
    Assert.assertTrue (subs.hasMoreElements ());
    //--- First must be 'subL' itself
    Assert.assertTrue (((IEntity)subs.nextElement ()).getName ().equals ("subL"));
    
    //--- Should be no more subclasses
    Assert.assertTrue (!subs.hasMoreElements ());
  }
  
  /**
   * Tests the getSubs method of the IEntity interface.
   */
  public void testGetSubsSubR ()
  {
    genEntities ();
    
    // subR yields itself and its grandchild-free child subSubR; order is not assumed, so bits are
    // summed.
    Enumeration subs = subR.getSubs ();
    Assert.assertTrue (subs.hasMoreElements ());
    
    int found = 0;
    
    while (subs.hasMoreElements ())
    {
      String s = ((IEntity)subs.nextElement ()).getName ();
      if (s.equals ("subSubR"))
      {
        found = found + 1;
      }
      else if (s.equals ("subR"))
      {
        found = found + 2;
      }
      else
      {
        //--- Should not be reached
        Assert.assertTrue (false);
      }
    }
    
    // 2 + 1 = 3: subR plus subSubR; theE and siblings must not appear.
    Assert.assertTrue (found == (2 + 1));
  }
  
  /**
   * Tests the getSubs method of the IEntity interface.
   */
  public void testGetSubsSubSubR ()
  {
    genEntities ();
    
    Enumeration subs = subSubR.getSubs ();
    // subSubR is a leaf like subL, so the enumeration holds only itself.
    Assert.assertTrue (subs.hasMoreElements ());
    //--- First must be 'subSubR' itself
    Assert.assertTrue (((IEntity)subs.nextElement ()).getName ().equals ("subSubR"));
    
    //--- Should be no more subclasses
    Assert.assertTrue (!subs.hasMoreElements ());
  }
  
  //----------------------------------------------------------------------
  //---
  //--- Internal stuff
  //---
  //----------------------------------------------------------------------
  static Class loadClass (String name)
  {
    // Turns the checked lookup failure into an Error so suite() needs no throws clause.
    try
    {
      return Class.forName (name);
    } 
    catch (ClassNotFoundException ex)
    {
      throw new NoClassDefFoundError (ex.getMessage ());
    }
  }
}
