package no.zenlara.ftree;

import java.util.HashMap;
import java.util.Map;

/**
 * A superclass for recognizers of FTree data where each {@link IFTreeTraverseProcessor} acts on a certain individual
 * subtree or node in the data, and one {@link IFTreeTraverseProcessor} is marked default,
 * to take care of any data element not explicitly handled by the traverser.
 */
public abstract class AbstractFTreeTraverser implements IFTreeTraverser {
  private String rootName;

  protected final String getRootName() {
    return rootName;
  }

  public AbstractFTreeTraverser(String rootName) {
    this.rootName = rootName;
  }

  public AbstractFTreeTraverser() {
    this.rootName = null;
  }

  /********************************************************************************************
   * Naming
   ********************************************************************************************/
  protected String getName(IFNode ftree) throws FTreeTraverseException {
    // A null name is reported as FTreeTraverseException instead of being returned.
    String nodeName = ftree.getName();
    if (nodeName != null && !nodeName.equals(""))
      return nodeName;
    else
      throw new FTreeTraverseException("Node " + ftree + " not named!");
  }

  protected String getName(IFNode ftree, String dflt) {
    String nodeName = ftree.getName();
    if (nodeName != null && !nodeName.equals(""))
      return nodeName;
    else
      return dflt;
  }

  /********************************************************************************************
   * IFTree utils
   ********************************************************************************************/
  protected IFTree getFTree(IFTree parent, String name) throws FTreeTraverseException {
    try {
      return parent.getFTree(name);
    } catch (FTreeDataGetException ex) {
      throw new FTreeTraverseException(parent + " did not contain subtree " + name);
    }
  }

  /********************************************************************************************
   * IFNodeLeaf utils
   ********************************************************************************************/
  protected IFNodeLeaf getLeaf(IFTree parent, String name) throws FTreeTraverseException {
    try {
      return parent.getLeaf(name);
    } catch (FTreeDataGetException ex) {
      throw new FTreeTraverseException(parent + " did not contain subtree " + name);
    }
  }

  /********************************************************************************************
   * Extracting data from leafs
   ********************************************************************************************/
  protected String getString(IFNodeLeaf leaf) throws FTreeTraverseException {
    try {
      return leaf.getString();
    } catch (FTreeDataGetException ex) {
      throw new FTreeTraverseException(leaf + " is not a String node", ex);
    }
  }

  protected int getInteger(IFNodeLeaf leaf) throws FTreeTraverseException {
    try {
      return leaf.getInteger();
    } catch (FTreeDataGetException ex) {
      throw new FTreeTraverseException(leaf + " is not an int node", ex);
    }
  }

  protected float getFloat(IFNodeLeaf leaf) throws FTreeTraverseException {
    try {
      return leaf.getFloat();
    } catch (FTreeDataGetException ex) {
      throw new FTreeTraverseException(leaf + " is not a float node", ex);
    }
  }

  protected long getLong(IFNodeLeaf leaf) throws FTreeTraverseException {
    try {
      return leaf.getLong();
    } catch (FTreeDataGetException ex) {
      throw new FTreeTraverseException(leaf + " is not a long node", ex);
    }
  }

  protected boolean getBoolean(IFNodeLeaf leaf) throws FTreeTraverseException {
    try {
      return leaf.getBoolean();
    } catch (FTreeDataGetException ex) {
      throw new FTreeTraverseException(leaf + " is not a boolean node", ex);
    }
  }

  /********************************************************************************************
   * Extracting data from subtrees
   ********************************************************************************************/
  protected String getString(IFTree ftree, String nodeName, String dflt) throws FTreeTraverseException {
    // The default is used only when the node is absent. A present node of another type still
    // raises FTreeTraverseException.
    if (ftree.has(nodeName))
      try {
        return ftree.getString(nodeName);
      } catch (FTreeDataGetException ex) {
        throw new FTreeTraverseException("Could not find String node " + nodeName + " in tree " + ftree, ex);
      }
    else
      return dflt;
  }

  protected String getString(IFTree ftree, String nodeName) throws FTreeTraverseException {
    try {
      return ftree.getString(nodeName);
    } catch (FTreeDataGetException ex) {
      throw new FTreeTraverseException("Could not find String node " + nodeName + " in tree " + ftree, ex);
    }
  }

  protected float getFloat(IFTree ftree, String nodeName, float dflt) throws FTreeTraverseException {
    if (ftree.has(nodeName))
      try {
        return ftree.getFloat(nodeName);
      } catch (FTreeDataGetException ex) {
        throw new FTreeTraverseException("Could not find float node " + nodeName + " in tree " + ftree, ex);
      }
    else
      return dflt;
  }

  protected float getFloat(IFTree ftree, String nodeName) throws FTreeTraverseException {
    try {
      return ftree.getFloat(nodeName);
    } catch (FTreeDataGetException ex) {
      throw new FTreeTraverseException("Could not find float node " + nodeName + " in tree " + ftree, ex);
    }
  }

  protected int getInteger(IFTree ftree, String nodeName, int dflt) throws FTreeTraverseException {
    if (ftree.has(nodeName))
      try {
        return ftree.getInteger(nodeName);
      } catch (FTreeDataGetException ex) {
        throw new FTreeTraverseException("Could not find integer node " + nodeName + " in tree " + ftree, ex);
      }
    else
      return dflt;
  }

  protected int getInteger(IFTree ftree, String nodeName) throws FTreeTraverseException {
    try {
      return ftree.getInteger(nodeName);
    } catch (FTreeDataGetException ex) {
      throw new FTreeTraverseException("Could not find integer node " + nodeName + " in tree " + ftree, ex);
    }
  }

  protected long getLong(IFTree ftree, String nodeName, long dflt) throws FTreeTraverseException {
    if (ftree.has(nodeName))
      try {
        return ftree.getLong(nodeName);
      } catch (FTreeDataGetException ex) {
        throw new FTreeTraverseException("Could not find long node " + nodeName + " in tree " + ftree, ex);
      }
    else
      return dflt;
  }

  protected long getLong(IFTree ftree, String nodeName) throws FTreeTraverseException {
    try {
      return ftree.getLong(nodeName);
    } catch (FTreeDataGetException ex) {
      throw new FTreeTraverseException("Could not find long node " + nodeName + " in tree " + ftree, ex);
    }
  }

  protected boolean getBoolean(IFTree ftree, String nodeName, boolean dflt) throws FTreeTraverseException {
    if (ftree.has(nodeName))
      try {
        return ftree.getBoolean(nodeName);
      } catch (FTreeDataGetException ex) {
        throw new FTreeTraverseException("Could not find boolean node " + nodeName + " in tree " + ftree, ex);
      }
    else
      return dflt;
  }

  protected boolean getBoolean(IFTree ftree, String nodeName) throws FTreeTraverseException {
    try {
      return ftree.getBoolean(nodeName);
    } catch (FTreeDataGetException ex) {
      throw new FTreeTraverseException("Could not find boolean node " + nodeName + " in tree " + ftree, ex);
    }
  }

  protected String getValueString(IFNodeLeaf ftreeleaf) throws FTreeTraverseException {
    String valString = ftreeleaf.getValueString();
    if (valString == null) {
      throw new FTreeTraverseException("No value in " + ftreeleaf);
    }
    return valString;
  }

  protected String getValueString(IFNodeLeaf ftreeleaf, String defaultVal) {
    String valString = ftreeleaf.getValueString();
    // A null value string gives the default, whereas the one-argument overload throws instead.
    if (valString == null)
      return defaultVal;
    else
      return valString;
  }

  /********************************************************************************************
   * Processor managament
   ********************************************************************************************/
  /**
   * Default processor is useful for default implementation for interaction in superclasses; in general
   * {@link IFTreeTraverseProcessor}s should be registered on the name to recognize them acting on.
   */
  private IFTreeTraverseProcessor defaultProcessor;

  protected final void setDefaultProcessor(IFTreeTraverseProcessor defaultProcessor) {
    this.defaultProcessor = defaultProcessor;
  }

  protected final IFTreeTraverseProcessor getDefaultProcessor() {
    return defaultProcessor;
  }

  protected final boolean hasDefaultProcessor() {
    return this.defaultProcessor != null;
  }

  /**
   * Map of {@link IFTreeTraverseProcessor}s, keyed by the name they were registered under.
   */
  private final Map processors = new HashMap();

  /**
   * Registers a processor under a given name.
   */
  public void registerProcessor(String nodeName, IFTreeTraverseProcessor processor) {
    if (nodeName == null)
      throw new IllegalArgumentException("Tried to register processor " + processor + " under null name!");
    // A second registration under the same name replaces the first.
    this.processors.put(nodeName, processor);
  }

  /**
   * Registers the processor under the FTree name it provides on the {@link IFTreeTraverseProcessor#getFTreeName()}
   * method.
   */
  public void registerProcessor(IFTreeTraverseProcessor processor) {
    // This throws RuntimeException for an anonymous AbstractNodeProcessor, because its
    // getFTreeName refuses a null name.
    registerProcessor(processor.getFTreeName(), processor);
  }

  /**
   * Deregisters the given FTreeProcessor (which must be registered with the same name as it adverises on the
   * {@link IFTreeTraverseProcessor#getFTreeName}).
   */
  public void deregisterProcessor(IFTreeTraverseProcessor processor) {
    // This removes whatever is registered under the processor's advertised name, even if a
    // different processor was put there.
    deregisterProcessor(processor.getFTreeName());
  }

  /**
   * Deregisters a processor under the given name.
   */
  public void deregisterProcessor(String processorName) {
    if (processorName == null)
      throw new IllegalArgumentException("Tried to deregister processor under null name!");
    this.processors.remove(processorName);
  }

  /**
   * Returns the processor registered under the name, or the default processor.
   */
  private IFTreeTraverseProcessor getProcessor(String processorName) {
    // A processor registered under the exact name wins; otherwise the default is returned, which
    // may be null.
    if (this.processors.containsKey(processorName))
      return (IFTreeTraverseProcessor) this.processors.get(processorName);
    else
      return getDefaultProcessor();
  }

  private void preProcess(IFTree tree) throws FTreeTraverseException {
    IFTreeTraverseProcessor proc = getProcessor(tree.getName());
    // With neither a named nor a default processor the event is silently dropped; the same holds
    // in process and postProcess.
    if (proc != null)
      proc.preProcess(tree);
  }

  private void process(IFNodeLeaf node) throws FTreeTraverseException {
    IFTreeTraverseProcessor proc = getProcessor(node.getName());
    if (proc != null)
      proc.process(node);
  }

  private void postProcess(IFTree tree) throws FTreeTraverseException {
    IFTreeTraverseProcessor proc = getProcessor(tree.getName());
    if (proc != null)
      proc.postProcess(tree);
  }

  /********************************************************************************************
   * Default implementations of recognizer notifications
   ********************************************************************************************/
  /**
   * The capturing root of occurred data; all contents will be processed by this recognizer until this is again seen in
   * a post node.
   */
  private IFTree root = null;

  protected final void setRoot(IFTree root) {
    this.root = root;
  }

  protected final IFTree getRoot() {
    return root;
  }

  /**
   * With no root name the traverser is always active. Otherwise it is active only from pre until
   * post of the captured root tree, inclusive.
   */
  protected final boolean active() {
    return getRootName() == null || root != null;
  }

  protected final boolean idle() {
    return getRootName() != null && root == null;
  }

  protected void starting() throws FTreeTraverseException {
  }

  protected void descending() throws FTreeTraverseException {
  }

  public final void pre(IFTree tree) throws FTreeTraverseException {
    // If we were waiting for a tree and this is the right one start recording and let processors
    // know we're starting
    if (idle() && getRootName().equals(getName(tree, null))) {
      setRoot(tree);
      starting();
    }
    // If we're now recording process the tree and let processors know we're entering
    if (active()) {
      preProcess(tree);
      descending();
    }
  }

  public final void in(IFNodeLeaf leaf) throws FTreeTraverseException {
    if (active()) {
      process(leaf);
    }
  }

  public final void post(IFTree tree) throws FTreeTraverseException {
    // If we are recording tell processors we're leaving
    if (active()) {
      ascending();
      postProcess(tree);
    }
    // If we met our root let processors know we're stopping
    if (tree == getRoot()) {
      stopping();
      setRoot(null);
    }
  }

  protected void ascending() throws FTreeTraverseException {
  }

  protected void stopping() throws FTreeTraverseException {
  }

  /********************************************************************************************
   * Utilities for defining and registering child processors
   ********************************************************************************************/
  /**
   * Convenience implementation of {@link IFTreeTraverseProcessor} which does nothing (absorbs all events) and assigns
   * passed name to the ftree name.
   */
  public class AbstractNodeProcessor implements IFTreeTraverseProcessor {
    private final String name;

    public String getFTreeName() {
      // This throws for both registerProcessor(processor) and deregisterProcessor(processor) when
      // the processor was built without a name.
      if (name == null)
        throw new RuntimeException(this + " created anonymously, must be registered with a name");
      else
        return name;
    }

    public AbstractNodeProcessor(String name) {
      this.name = name;
    }

    public AbstractNodeProcessor() {
      this.name = null;
    }

    public void preProcess(IFTree tree) throws FTreeTraverseException {
    }

    public void process(IFNodeLeaf leaf) throws FTreeTraverseException {
    }

    public void postProcess(IFTree tree) throws FTreeTraverseException {
    }

    protected void spawn(String name, IFTreeTraverseProcessor processor) {
      // The processor is registered in the enclosing traverser's shared map, so it receives every
      // later event with that name, not just those inside this processor's subtree.
      AbstractFTreeTraverser.this.registerProcessor(name, processor);
    }

    protected void despawn() {
    }
  }
}
