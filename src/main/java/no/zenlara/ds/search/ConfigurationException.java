package no.zenlara.ds.search;

import no.zenlara.ds.common.FastException;

/** 
	Signals a configuration failure.
*/
public class ConfigurationException
	extends FastException
{
	/** 
		Constructs a new ConfigurationException with a detailed message. 
	*/
	public ConfigurationException(String message) {this(message, null);} 
	
	/**
		Constructs a new ConfigurationException with a detailed message 
		and a cause exception. 
	*/
	public ConfigurationException(String message, Throwable t) {super(message, t);}
}
