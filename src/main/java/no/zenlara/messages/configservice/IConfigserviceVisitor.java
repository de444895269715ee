/*
 * Callbacks invoked by each message's accept: visit on entry, exit on leaving, and collectionStart
 * before a host sequence's hosts are visited.
 */
package no.zenlara.messages.configservice;

public interface IConfigserviceVisitor {

	public void collectionStart(String name);

	public void visit(IHost entity);

	public void exit(IHost entity);

	public void visit(IHostSequence entity);

	public void exit(IHostSequence entity);

	public void visit(IStringSequence entity);

	public void exit(IStringSequence entity);

	public void visit(IConfigCallbackOptions entity);

	public void exit(IConfigCallbackOptions entity);

}
