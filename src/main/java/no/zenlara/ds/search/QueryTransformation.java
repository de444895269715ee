/*
 * Serializable record of one query transformation: name, action, query, custom text, message and a
 * message ID that stays -1 until setMessageID is called. writeToBuffer renders it as an indented
 * multi-line block, used both by toString here and when QueryResult prints its transformations.
 */
package no.zenlara.ds.search;

import java.io.Serializable;
import java.util.Arrays;

class QueryTransformation implements IQueryTransformation, Serializable {

  private String name;
  private String action;
  private String query;
  private String custom;
  
  private String message;
  private int messageID = -1;
  
  
  public QueryTransformation() {}
  
  public String getName() {
    return name;
  }
  
  public void setName(String name) {
    this.name = name;
  }
  
  public String getAction() {
    return action;
  }
  
  public void setAction(String action) {
    this.action = action;
  }
  
  public String getQuery() {
    return query;
  }
  
  public void setQuery(String query) {
    this.query = query;
  }
  
  public String getCustom() {
    return custom;
  }
  
  public void setCustom(String custom) {
    this.custom = custom;
  }
  
  public String getMessage() {
    return message;
  }
  
  public void setMessage(String message) {
    this.message = message;
  }
  
  public int getMessageID() {
    return messageID;
  }
  
  public void setMessageID(int id) {
    messageID = id;
  }
  
  public String toString() {
    StringBuffer b = new StringBuffer();
    writeToBuffer(0,2,b);
    // Rendered with indent 0 and trimmed, so the bracketed form has no leading or trailing
    // whitespace.
    return "QueryTransformation["+b.toString().trim()+"]";
  }
  
    /**
     * Prefixes each of the six output lines with indent spaces and returns how many characters
     * were appended, measured as the growth of b; with indent 4 every line starts with four
     * spaces.
     */
    public int writeToBuffer(int indent, int increment, StringBuffer b) {
    int size = b.length();
    
    char [] chars = new char[indent];
    Arrays.fill(chars, ' ');
    String ind = new String(chars);
    

    b.append((ind+            "QTF[Name="+name+":\n" ));
    b.append((ind+ "  Action="+action+"\n" ));
    b.append((ind+ "  Query="+query+"\n" ));
    b.append((ind+ "  Custom="+custom+"\n" ));
    
    b.append((ind+ "  Message="+message+"\n" ));
    b.append((ind+ "  MessageID="+messageID+"]" ));
    return b.length()-size;
  }
  
  
}
