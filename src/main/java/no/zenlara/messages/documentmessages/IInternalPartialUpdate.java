/*
 * Names one document by IInternalId and lists its partial-update operations in a raw ArrayList,
 * which is replaced whole or extended one IPartialUpdateOperation at a time.
 */
package no.zenlara.messages.documentmessages;

public interface IInternalPartialUpdate extends no.zenlara.messages.documentmessages.IInternalPartialUpdateCheetahMessage
{
	public no.zenlara.messages.documentmessages.IInternalId getDocId();
	
	public void setDocId(no.zenlara.messages.documentmessages.IInternalId value);
		
	public java.util.ArrayList getOperations();
	
	public void addToOperations(no.zenlara.messages.documentmessages.IPartialUpdateOperation value);
	
	public void setOperations(java.util.ArrayList value);
		
}
