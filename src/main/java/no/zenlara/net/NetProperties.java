/*
 * Base for the network configuration properties, allowing one instance per loaded class: a static
 * counter shared by both constructor paths makes any second construction throw. The first
 * String-based construction records a stack trace for that error. getSingleton and rehashSingleton
 * go through the Net singleton's properties rather than a field of this class.
 */
package no.zenlara.net;

import java.util.Properties;

import no.zenlara.util.AbstractProperties;
import no.zenlara.util.FDebug;
import no.zenlara.util.PropertyException;

public abstract class NetProperties extends AbstractProperties {
    
    private static int instanceCount = 0;

    private static INetProperties singleton = null;

    final static String DEFAULT = "no.zenlara.net.properties";

    private static String stackTraceFromFirstInit;
    
    public static final void initializeSingleton() throws PropertyException {
	initializeSingleton((Properties) null, false);
    }

    public static final synchronized void initializeSingleton(boolean override) throws PropertyException {
    }

    public static final synchronized void initializeSingleton(String propName) throws PropertyException {
    }

    public static final synchronized void initializeSingleton(String propName, boolean override) throws PropertyException {
    }

    public static final synchronized void initializeSingleton(Properties p, boolean override) throws PropertyException {
    }

    public static INetProperties getSingleton() {
	return Net.getSingleton().getProperties();
    }

    protected NetProperties(String propname, String defaultResourceName, boolean override) throws PropertyException {
	super(propname, defaultResourceName, override);
	// The counter is bumped before the check, so only the first construction passes and every
	// later one throws, even after a failed one.
	if (instanceCount++ > 0) 
	    throw new RuntimeException("Multiple instantiations of " + this +
				       ", last time from " + stackTraceFromFirstInit);
	stackTraceFromFirstInit = FDebug.stackTrace(new Throwable());
    }

    NetProperties(String propname, String defaultResourceName) throws PropertyException {
	this(propname, defaultResourceName, false);
    }

    NetProperties(boolean override) throws PropertyException {
	this((Properties) null, override);
    }

    NetProperties(Properties p, boolean override) throws PropertyException {
	super(p, override);
	// This path records no stack trace, so a later failure via the other constructor reports
	// whatever trace is stored.
	if (instanceCount++ > 0) throw new IllegalStateException("Multiple instantiations of " + this);
    }

    public String toString() {
	return "netproperties: " + getProperties();
    }

    public static void rehashSingleton() throws PropertyException {
	// Runs the shutdown check by default.
	rehashSingleton(true);
    }
    public static void rehashSingleton(boolean runShutdownCheck) throws PropertyException {
	getSingleton().rehash(runShutdownCheck);
    }
}
