/*
 * Randomly damages FTrees during a traversal. Each node first passes a dice roll against
 * screwRate. Leaves can then be renamed and get random values. Subtrees, when allNodes and
 * destructuring are both set, have a random selection of child names recorded in preProcess and
 * removed in postProcess. The Processor keeps two stacks so that each postProcess pops what the
 * matching preProcess pushed, which keeps nested subtrees paired. The behaviour flags are set
 * through setters before traversal, and every random choice goes through getRandom.
 */
package no.zenlara.ftree;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import no.zenlara.util.FDebug;
import no.zenlara.util.Stack;

/**
 * A Screwer that tortures data not caring about any form of
 * preservation. Can delete nodes, totally rename, and alter data.
 */
public class FTreeScrewUpTraverser extends AbstractFTreeTraverser {

  /**
   * Keep running count of when and where to remove screwed nodes.
   */
  private class Processor extends AbstractFTreeTraverser.AbstractNodeProcessor {

    private Processor() {
      dids=new Stack();
      lists=new Stack();
    }

    /**
     * lists holds one removal list per subtree chosen for destruction. dids holds one flag for
     * every preProcess call, so nested trees pop their own entries in postProcess.
     */
    private Stack lists;
    private Stack dids;
    private void didDestruct(boolean truism) {
      dids.push(new Boolean(truism));
    }
    private boolean didDestruct() {
      return ((Boolean)dids.pop()).booleanValue();
    }

    /**
     * Save an new empty list somewhere.
     */
    public void preProcess(IFTree ftree) {
		// Every branch below pushes exactly one flag onto dids, so postProcess can always pop one.
		// A removal list is pushed only in the destructuring branch.
		if(screw())
		  if(FTreeScrewUpTraverser.this.isAllNodes())
		    if(FTreeScrewUpTraverser.this.isDestructuring()) {
		      // Names are only collected here. They are removed in postProcess of the same tree,
		      // after its children have been visited.
		      List removes=new ArrayList(ftree.size());
		      lists.push(removes);
		      FTreeScrewUpTraverser.this.screw(removes, ftree);
              didDestruct(true);
		    }
		    else {
			  // Renaming happens only when destruction is not chosen, so a destructed subtree
			  // keeps its own name.
			  if(FTreeScrewUpTraverser.this.isScrambling() || FTreeScrewUpTraverser.this.isRandomizing())
				FTreeScrewUpTraverser.this.rename(ftree);
			  didDestruct(false);
		    }
          else 
            didDestruct(false);
        else 
          didDestruct(false);
    }

    /**
     * Process nodes with screwed values.
     */
    public void process(IFNodeLeaf leaf) {
	  if(screw()) {
		if(FTreeScrewUpTraverser.this.isScrambling() || FTreeScrewUpTraverser.this.isRandomizing())
		  FTreeScrewUpTraverser.this.rename(leaf);
		FTreeScrewUpTraverser.this.screw(leaf);
      }
    }
    
    /**
     * Now remove the thing that we destructed.
     */     	
    public void postProcess(IFTree ftree) throws FTreeTraverseException {
      // didDestruct() comes first in the condition so its flag is popped on every call, whatever
      // the other flags say.
      if(didDestruct() && FTreeScrewUpTraverser.this.isAllNodes() && FTreeScrewUpTraverser.this.isDestructuring()) {
        List removes=(List)lists.pop();
        if(removes==null)
          throw new IllegalStateException(this+" got null list");
        Iterator it=removes.iterator();
        while(it.hasNext()) {
          ftree.remove((String)it.next());
        }
      }
    }

    public String toString() {
      return "Processor[in "+FTreeScrewUpTraverser.this+", stack:"+lists+"]";
    }
  }

  /**
   * Choose your processor type.
   */
  public FTreeScrewUpTraverser() {
    setDefaultProcessor(new Processor());
  }

  /**
   * Remove randomly chosen nodes from trees?
   */
  private boolean destructuring=false;
  public boolean isDestructuring() {return destructuring;}
  public void    setDestructuring(boolean d) {destructuring=d;}

  /**
   * Should we mess with all nodes, or just our own.
   */
  private boolean allNodes=false;
  private boolean scrambling;
  private boolean randomizing;
  public boolean isAllNodes() {return allNodes;}
  public void setAllNodes(boolean l) {allNodes=l;}
  /**
   * Scramble names messing with node/string ordering, only 
   * affects other strings if {@link #isAllNodes}.
   */
  public boolean isScrambling() {return scrambling;}
  public void setScrambling(boolean r) {scrambling=r;}
  /**
   * Randomize names including szesz (zerobytes).
   */
  public boolean isRandomizing() {return randomizing;}
  public void setRandomizing(boolean r) {randomizing=r;}
 
  /**
   * A percentage: 0 never screws a node and 100 screws every node.
   */
  private int screwRate=100;
  public int getScrewRate() {return screwRate;}
  public void setScrewRate(int d) {
    if(d>=0 && d<=100)
      screwRate=d;
    else
      throw new IllegalArgumentException(this+" must have 100 > screw rate > 0, got "+d);
  }
 
  public boolean screw() {
    int dice=Math.abs(getRandom().nextInt())%100;
    if(dice<0 || dice >100)
      throw new IllegalStateException(this+" got percentage "+dice);
    // With a rate of 30, dice values 0 to 29 pass, so about 30 percent of calls return true.
    return (dice < screwRate);
  }
  
  private Random random=new Random();
  
  private final Random getRandom() {
    // Half the time the generator is replaced with a fresh one before it is returned.
    if(random.nextBoolean())
      random=new Random();
    return random;
  }

  /**{@inheritDoc}*/
  public String toString() {
	return "FTreeScrewUpTraverser[destructuring:"+destructuring+
	  ", allNodes:"+isAllNodes()+
	  ", randomizing:"+isRandomizing()+
	  ", scrambling:"+isScrambling()+
	  "]";
  }
  
  /**
   * At each position i > 0 the char is swapped with the previous one on a coin flip; otherwise
   * another coin flip increments it. Index 0 can only be incremented. For "ab", a swap at i=1
   * gives "ba".
   */
  private String scrambled(String string) {
	char str[]=new char[string.length()];
	string.getChars(0,str.length, str, 0);
	for(int i=0;i<str.length;++i) {
	  if(getRandom().nextBoolean() && (i > 0)) {
		//swap with previous char
		char tmp=str[i-1];		
		str[i-1]=str[i];
		str[i]=tmp;
      }
      else if(getRandom().nextBoolean()) {
		str[i]++;
      }
    }
	return new String(str);
  }


  /**
   * The UTF-8 byte array keeps its length, but the random bytes may not form valid UTF-8, so the
   * decoded string can differ in length.
   */
  private String randomized(String string) {
	try {
	  byte []bytes=string.getBytes("UTF8");
	  getRandom().nextBytes(bytes);
	  return new String(bytes,"UTF8");
	}
	catch(Exception e) {
	  throw new RuntimeException(FDebug.stackTrace(e));
	}    
  }

  /**
   * Scrambling wins when both flags are set, so randomizing applies only without scrambling.
   */
  private void rename(IFNode screwed) {
	try {
	  if(isScrambling())
		screwed.setName(scrambled(screwed.getName()));
	  else if(isRandomizing())
		screwed.setName(randomized(screwed.getName()));
	}
	catch(Exception e) {
	  FDebug.delayHandle(this,e);
    }
  }  

  /**
   * Each child name is added with probability one half. Nothing is removed here.
   */
  private void screw(List removes, IFTree screwed) {
    Enumeration nodes=screwed.nodes();
    while(nodes.hasMoreElements()) {
      IFNode node=(IFNode)nodes.nextElement();
      if(getRandom().nextBoolean()) {
		removes.add(node.getName());
      }
    }
  }

  private void screw(IFNodeLeaf screwed) {
	try {

      if(screwed instanceof FNodeInteger) {
		// New value lies in [0, |2*(5+v)|), e.g. v=10 gives 0..19. v=-5 gives bound 0, and the
		// value becomes 0.
		int bound=Math.abs((5+screwed.getInteger())*2);
		screwed.setInteger(bound==0 ? 0 : getRandom().nextInt(bound));
      }
        
      if(screwed instanceof FNodeFloat) {
		// For v=2 the new value is random in [0, 9), since 5+2*2 = 9.
		screwed.setFloat(getRandom().nextFloat()*(5+(screwed.getFloat()*2)));
      }
        
      if(screwed instanceof FNodeRawData) {
		// Fills the array returned by getByteArray with random bytes.
		getRandom().nextBytes(screwed.getByteArray());
      }
        
      // Strings change only when scrambling or randomizing is set; otherwise the value is kept.
      if(screwed instanceof FNodeString) {
		if(isScrambling()) {
		  screwed.setString(scrambled(screwed.getString()));
        }
		else if(isRandomizing()) {
		  screwed.setString(randomized(screwed.getString()));
        }
      }

    }
    catch(FTreeDataException e) {
	  throw new RuntimeException("Oops");
    }
  }
}
