/*
 * Unit tests for the SymbolTable singleton. When the class loads, its static fixtures create one
 * entity, ST_aEntity, and one enum, ST_aEnum, through ASTFactory, and the tests rely on that
 * creation registering them in the table. The tests expect the atomic types int, string, float and
 * bool to be present without being added here. They also expect ST_aEntity to be the only entity,
 * so any other entity created in the same JVM would break them. A name never registered,
 * "notincluded", must be rejected by every query.
 */
package no.zenlara.cheetah.ast.tests;

import java.util.Enumeration;
import java.util.Vector;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import no.zenlara.cheetah.ast.ASTFactory;
import no.zenlara.cheetah.ast.IAtomic;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IType;
import no.zenlara.cheetah.ast.SymbolTable;

/**
 * This is the unit test for the symbol table.
 *
 */
public class SymbolTable_Test extends TestCase
{
  
  /**
   * Filled on the first call to suite(), so loadClass runs only once.
   */
  static Class testClass;
  
  //----------------------------------------------------------------------
  //---
  //--- Fixtures
  //---
  //----------------------------------------------------------------------
  private static IType aEntity = ASTFactory.instance ().createEntity ("ST_aEntity", null, new Vector(), true);
  /**
   * Static, so both are created when the class loads, before any test runs. No test adds them to
   * the table explicitly.
   */
  private static IType aEnum = ASTFactory.instance ().createEnum ("ST_aEnum", new Vector ());
  
  //----------------------------------------------------------------------
  //---
  //--- Main and suite methods
  //---
  //----------------------------------------------------------------------
  
  /**
   * The constructor needed by TestCase
   *@param name the name of the current test case
   */
  public SymbolTable_Test (String name)
  {
    super (name);
  }
  
  /**
   * Returns the test suite with this module's test cases
   *@return test the suite
   */
  public static Test suite ()
  {
    return new TestSuite ((testClass == null) ?
        (testClass = loadClass ("no.zenlara.cheetah.ast.tests.SymbolTable_Test")) :
        testClass);
  }
  
  //----------------------------------------------------------------------
  //---
  //--- Test cases
  //---
  //----------------------------------------------------------------------
  
  public void testIsAtomic ()
  {  
    Assert.assertTrue (!SymbolTable.instance ().isAtomic ("ST_aEntity"));
    // int must count as atomic even though this class never registers it.
    Assert.assertTrue (SymbolTable.instance ().isAtomic ("int"));
    Assert.assertTrue (!SymbolTable.instance ().isAtomic ("notincluded"));
  }

  public void testIsEnum ()
  {
    Assert.assertTrue (!SymbolTable.instance ().isEnum ("int"));
    Assert.assertTrue (SymbolTable.instance ().isEnum ("ST_aEnum"));
    Assert.assertTrue (!SymbolTable.instance ().isEnum ("notincluded"));
  }

  public void testIsEntity ()
  {
    Assert.assertTrue (!SymbolTable.instance ().isEntity ("int"));
    Assert.assertTrue (SymbolTable.instance ().isEntity ("ST_aEntity"));
    Assert.assertTrue (!SymbolTable.instance ().isEntity ("notincluded"));
  }

  public void testFindType ()
  {
    Assert.assertTrue (SymbolTable.instance ().findType ("notincluded") == null);
    // The check is by identity, so the table must return the very object the factory created.
    Assert.assertTrue (SymbolTable.instance ().findType ("ST_aEntity") == aEntity);
    Assert.assertTrue (SymbolTable.instance ().findType ("ST_aEnum") == aEnum);
    // For an atomic type only the name is checked, since this class holds no reference to that
    // object.
    Assert.assertTrue (SymbolTable.instance ().findType ("int").getName ().equals ("int"));
  }

  public void testAllAtomicTypes ()
  {
    // Each of the four names adds its own bit, so found reaches 15 only if every one appears
    // exactly once. For example, missing "float" gives 11, and a repeated "int" gives 16. Other
    // names are ignored, so extra atomic types do not fail the test.
    int found = 0;
    Enumeration at = SymbolTable.instance ().allAtomicTypes ();
    while (at.hasMoreElements ())
    {
      IAtomic a = (IAtomic) at.nextElement ();
      if (a.getName ().equals("int")) found++;
      if (a.getName ().equals("string")) found += 2;
      if (a.getName ().equals("float")) found += 4;
      if (a.getName ().equals("bool")) found += 8;
    }
    //--- int + string + float + bool = 1 + 2 + 4 + 8 = 15
    Assert.assertTrue (found == (1 + 2 + 4 + 8));
  }
  
  public void testAllEntities ()
  {
    Enumeration at = SymbolTable.instance ().allEntities ();
    Assert.assertTrue (at.hasMoreElements ());
    // Exactly one entity is expected here, and in allEntityNames below.
    Assert.assertTrue (((IEntity)at.nextElement ()).getName ().equals ("ST_aEntity"));
    Assert.assertTrue (!at.hasMoreElements ());
  }
 
  public void testAllEntityNames ()
  {
    Enumeration at = SymbolTable.instance ().allEntityNames ();
    Assert.assertTrue (at.hasMoreElements ());
    Assert.assertTrue (((String)at.nextElement ()).equals ("ST_aEntity"));
    Assert.assertTrue (!at.hasMoreElements ());
  }
  //----------------------------------------------------------------------
  //---
  //--- Internal stuff
  //---
  //----------------------------------------------------------------------
  static Class loadClass (String name)
  {
    try
    {
      return Class.forName (name);
    } 
    catch (ClassNotFoundException ex)
    {
      // Turns the checked exception into an Error, so suite() need not declare it.
      throw new NoClassDefFoundError (ex.getMessage ());
    }
  }
}
