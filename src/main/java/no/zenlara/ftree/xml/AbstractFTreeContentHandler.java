package no.zenlara.ftree.xml;

import no.zenlara.ftree.FTreeFactory;
import no.zenlara.ftree.IFNode;
import no.zenlara.ftree.IFTree;
import no.zenlara.ftree.IFTreeFactory;
import no.zenlara.util.Stack;
import no.zenlara.util.xml.AbstractContentHandler;

import org.xml.sax.SAXException;

/**
 * Base for SAX handlers that build an FTree. An open branch stays on the stack until its element
 * ends, and the first node added becomes the root.
 */
public abstract class AbstractFTreeContentHandler extends AbstractContentHandler {
  /**
   * Reusable reference to the singleton FTreeFactory
   */
  protected static final IFTreeFactory factory = FTreeFactory.getSingleton();
  
  /**
   * Reusable reference to the singleton IFTreeXMLFactory
   */
  protected static final IFTreeXMLFactory xmlFactory = FTreeXMLFactory.getSingleton();

  /**
   * The single parse return value, valid iff (root != null)
   */
  private IFNode root;

  /**
   * Returns true iff this handler has a parse result.
   */
  public boolean parsedOK(){
    return root != null;
  }

  /**
   * Returns the single parse return value, an IFNode instance, which
   * will be non-null iff the parse was successful. You can cast this
   * value to IFTree if it seems reasonable in your case to expect an IFTree
   */
  public final IFNode getRoot(){
    return root;
  }

  /**
   * Returns the single parse return value, an IFTree instance or
   * null if the parse was not successful.
   */
  public final IFTree getFTree() {
    return (IFTree)root;
  }

  /**
   * A stack of IFTree instances.
   */
  private final Stack stack = new Stack(20);

  protected final boolean isStackEmpty(){
    return stack.isEmpty();
  }

  /**
   * Peeks without popping, so the branch stays open for further appends.
   */
  protected final IFTree stackTop(){
    try {
      return (IFTree) stack.peek();
    } catch(ClassCastException e){
      throw new RuntimeException("When putting a leaf on the stack, don't build on it!");
    }
  }

  protected final String stackTopNodeName(){
    return stackTop().getName();
  }

  protected final int stackTopBranchCount(){
    return stackTop().size();
  }

  /**
   * The first branch becomes the root, and later ones are appended to the open branch on top. It
   * is always pushed, so each branch() needs a matching debranch().
   */
  protected final void branch(IFTree newBranch){
    if(root == null){
      root = newBranch;
    } else {
      stackTop().append(newBranch);
    }
    stack.push(newBranch);
  }

  /**
   * Unlike branch(), the leaf is never pushed, so later nodes still go to the enclosing branch.
   */
  protected final void leaf(IFNode newLeaf) throws SAXException {
    if(root == null){
      root = newLeaf;
    } else {
      stackTop().append(newLeaf);
    }
  }

  protected final IFTree debranch(){
    return (IFTree)stack.pop();
  }

}
