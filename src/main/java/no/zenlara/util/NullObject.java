package no.zenlara.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;

/** Java Dynamic Proxy-based implementation of the Null Object Pattern.
  */

public abstract class NullObject {

    private static final HashMap nulls = new HashMap();

    /** This NullObject handler simply returns null for any method invocation.
    */

    private static final class NullHandler implements InvocationHandler {
	public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
	    return null;
	}
    }

    /**
     * Proxies are cached per class. The proxy implements only the interfaces the class declares
     * directly, so cast it to one of those, never to the class. A method returning a primitive
     * throws NullPointerException, since null cannot be unboxed.
     */
    public static synchronized Object nullObject(Class clazz) {
	if (nulls.containsKey(clazz)) {
	    return nulls.get(clazz);
	}
	
	Object nullObject = Proxy.newProxyInstance(clazz.getClassLoader(), clazz.getInterfaces(), new NullHandler());
	nulls.put(clazz, nullObject);
	return nullObject;
    }

    public static Object nullObject(Object object) {
	return nullObject(object.getClass());
    }

}
