/*
 * Common supertype of the partial-update operations; it adds no members of its own.
 */
package no.zenlara.messages.documentmessages;

public interface IPartialUpdateOperation extends no.zenlara.messages.documentmessages.IPartialUpdateOperationCheetahMessage
{
		
}
