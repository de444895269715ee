/*
 * Gives every visitor callback an empty body, so a subclass overrides only the callbacks it needs
 * and ignores the rest of the traversal.
 */
package no.zenlara.messages.anchortextmessages;

public abstract class AnchortextmessagesVisitorAdapter
	implements IAnchortextmessagesVisitor
{
	
	/**
	 * Called with the list name, such as "anchors", before the elements of that list are visited.
	 */
	public void collectionStart(java.lang.String nm) {}
	
	public void visit(IOutLink entity) {}
	public void exit(IOutLink entity) {}
	public void visit(IOutLinkSet entity) {}
	public void exit(IOutLinkSet entity) {}
	public void visit(IInLink entity) {}
	public void exit(IInLink entity) {}
	public void visit(IInLinkSet entity) {}
	public void exit(IInLinkSet entity) {}
	public void visit(IAnchor entity) {}
	public void exit(IAnchor entity) {}
	public void visit(IAnchorSet entity) {}
	public void exit(IAnchorSet entity) {}
	public void visit(IUriEquivalence entity) {}
	public void exit(IUriEquivalence entity) {}
	public void visit(IUriSet entity) {}
	public void exit(IUriSet entity) {}
}
