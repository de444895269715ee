/*
 * Declares string-keyed routing attributes that can be read, added, removed, iterated by name and
 * exported as a list.
 */
package no.zenlara.ds.content;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Interface for routing attributes for content pieces.
 */
public interface IRoutingAttributes {
   ArrayList getAttributes();

   Iterator nameIterator();
   boolean hasElement(String name);
   String getElement(String name);
   void addElement(String name, String val);
   String removeElement(String name);
}
