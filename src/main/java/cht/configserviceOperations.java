package cht;

/**
 * Declares no operations, so nothing here can be invoked remotely.
 */
public interface configserviceOperations 
{
} // interface configserviceOperations
