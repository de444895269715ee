package cht;

/**
 * Declares no operations, so nothing here can be invoked remotely.
 */
public interface anchortextmessagesOperations 
{
} // interface anchortextmessagesOperations
