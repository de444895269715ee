/*
 * Gives every visitor callback an empty body, so a subclass overrides only the visit, exit or
 * collectionStart calls it needs.
 */
package no.zenlara.messages.configservice;

public abstract class ConfigserviceVisitorAdapter implements IConfigserviceVisitor {
	public void collectionStart(String name) {
	}

	public void visit(IHost entity) {
	}

	public void exit(IHost entity) {
	}

	public void visit(IHostSequence entity) {
	}

	public void exit(IHostSequence entity) {
	}

	public void visit(IStringSequence entity) {
	}

	public void exit(IStringSequence entity) {
	}

	public void visit(IConfigCallbackOptions entity) {
	}

	public void exit(IConfigCallbackOptions entity) {
	}

}
