/*
 * Keeps routing attributes in a Hashtable and turns them on demand into document message string
 * attributes, one per stored entry.
 */
package no.zenlara.ds.content;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import no.zenlara.messages.documentmessages.DocumentmessagesMessageFactory;

/**
 * Class of routing attributes, implementing IRoutingAttributes.
 *
 * @see IRoutingAttributes
 */
public class RoutingAttributes implements IRoutingAttributes {
   /**
    * A Map holding routing attribute names as keys,
    * and routing attribute values as values.
    */
   private Map attributes;

   public RoutingAttributes () {
      // Hashtable rejects nulls, so a null name or value in addElement throws
      // NullPointerException, as does a null name in lookups.
      attributes = new Hashtable();
   }

   public ArrayList getAttributes() {
      // Builds a fresh list on each call, so changing it leaves the stored attributes untouched;
      // entry order follows Hashtable key iteration.
      ArrayList list = new ArrayList();
      Iterator itr = nameIterator();
      while (itr.hasNext()) {
         String key = (String) itr.next();
         String val = (String) attributes.get(key);
         list.add(DocumentmessagesMessageFactory.createStringAttribute(key,val));
      }
      return list;
   }

   public Iterator nameIterator() {
      return attributes.keySet().iterator();
   }

   public boolean hasElement(String name) {
      return attributes.containsKey(name);
   }

   public String getElement(String name) {
      return (String) attributes.get(name);
   }

   public void addElement(String name, String val) {
      attributes.put(name,val);
   }

   public String removeElement(String name) {
      return (String) attributes.remove(name);
   }
}
