package no.zenlara.messages.anchortextmessages;

/**
 * accept calls visit, then each single child's accept, then collectionStart and each child's
 * accept for every child list, and finally exit.
 */
public interface IAnchortextmessagesVisitor
{
	void collectionStart(java. lang.String key); 
	
	void visit(IOutLink entity);
	void exit(IOutLink entity);
	void visit(IOutLinkSet entity);
	void exit(IOutLinkSet entity);
	void visit(IInLink entity);
	void exit(IInLink entity);
	void visit(IInLinkSet entity);
	void exit(IInLinkSet entity);
	void visit(IAnchor entity);
	void exit(IAnchor entity);
	void visit(IAnchorSet entity);
	void exit(IAnchorSet entity);
	void visit(IUriEquivalence entity);
	void exit(IUriEquivalence entity);
	void visit(IUriSet entity);
	void exit(IUriSet entity);

};
