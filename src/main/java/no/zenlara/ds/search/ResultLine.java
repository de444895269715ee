/*
 * Turns one text line of a search engine answer into a type code plus an optional field name and
 * value, chosen by the first space-delimited token. Fixed prefixes mark meta,
 * query-transformation, cluster, navigator and category lines and document begin and end markers.
 * Any other line is read as a document summary field. All parsing happens in the constructor, and
 * the getters only return the stored values.
 */
package no.zenlara.ds.search;

/**
 * This class encapsulates how one line of the answer from a search
 * engine is parsed.
 *
 */
final class ResultLine {
  

  
  // Token values ================================================

  final static String CAT_TOKEN = "#CAT";

  /**
   * Compared with equals against the first token, so a prefix followed by more characters without
   * a space, such as "#MTAx", is parsed as a summary field named "MTAx".
   */
  final static String MTA_TOKEN = "#MTA";
  final static String QTF_TOKEN = "#QTF";
  final static String BEGIN_TOKEN = "####";
  final static String CLU_TOKEN = "#CLU";
  final static String NAV_TOKEN = "#NAV";
  final static String END_TOKEN = "###/";
  
  
  // Type values ================================================

  final static int MTA_FIELD = 0;
  /**
   * Each constructor branch assigns exactly one of these codes to type.
   */
  final static int NORMAL_FIELD = 1;
  final static int QTF_FIELD = 2;
  final static int SEP_FIELD = 3;
  final static int BEGIN_DOC_FIELD = 4;
  final static int END_DOC_FIELD = 5;
  final static int CLU_FIELD = 6;
  final static int NAV_FIELD = 7;

  final static int CAT_FIELD = 8;

  
  // ================ internal state fields ================================
  
  private String fieldname;
  private String value;
  private int type;
  
  // ================ getters for the fields ================================

  /**
   * Field name this line represents.
   *
   * @return fieldname or null if none
   */
  String getFieldName() {
    return fieldname;
  }
  
  /**
   * Value of the field.
   *
   * @return value or null if none
   */
  String getValue() {
    return value;
  }
  
  /**
   * The type of line this is, one of the *_FIELD type values.
   */
  int getType() {
    return type;
  }

  // ================ Constructors and factory methods ================================
  
  private static final int length(String[] split) {
    // Counts entries up to the first null, which is how many parts split filled; split always
    // fills the first part, so the result is 1 to 3.
    int l = split.length;
    for(int i = 0; i < l; i++) {
      if(split[i] == null) {
        return i;
      }
    }
    return l;
  }
  

  
  /**
   * Cuts at the first two spaces only and keeps the rest whole: "#MTA hits 42 more" gives ["#MTA",
   * "hits", "42 more"], while "#### 17" gives ["####", "17", null].
   */
  private static final String[] split(String line) {
    String [] strings = new String[3];
    int index = 0;
    int i = 0;
    for(; i < 2; i++) {
      int spaceAt = line.indexOf(" ", index);
      if(spaceAt == -1) {
        strings[i] = line.substring(index);
        return strings;
      }
      strings[i] = line.substring(index, spaceAt);
      index = spaceAt+1;
    }
    strings[2] = line.substring(index);
    return strings;
  }
  
  
  /**
   * Parses the line into its type, field name and value.
   */
  ResultLine(String line) {
    String [] split = split(line);
    final int splitlength = length(split);
    
    // An empty line still yields one empty part, so the check on line.length() is what marks it as
    // a separator.
    if(splitlength == 0 || line.length() == 0) {
      type = SEP_FIELD;
    }
    else {
      String prefix = split[0];
      if(prefix.equals(MTA_TOKEN)) {
        type = MTA_FIELD;
        // For tagged lines a missing third part leaves value null, and a missing second part
        // leaves fieldname null as well.
        fieldname = split[1];
        value = split[2];
      }
      else if(prefix.equals(CAT_TOKEN)) {
        type = CAT_FIELD;
        fieldname = split[1];
        value = split[2];

      }
      else if(prefix.equals(QTF_TOKEN)) {
        type = QTF_FIELD;
        fieldname = split[1];
        value = split[2];
      }
      else if(prefix.equals(CLU_TOKEN)) {
        type = CLU_FIELD;
        fieldname = split[1];
        value = split[2];
      }
      else if(prefix.equals(NAV_TOKEN)) {
        type = NAV_FIELD;
        fieldname = split[1];
        value = split[2];
      }
      else if(prefix.equals(BEGIN_TOKEN)) {
        // A bare "####" acts as a separator; with a second token it begins a document whose ID is
        // that token.
        if(splitlength == 1) {
          type = SEP_FIELD;
        }
        else {
          type = BEGIN_DOC_FIELD;
          value = split[1];
          
        }
      }
      else if(prefix.equals(END_TOKEN)) {
        type = END_DOC_FIELD;
      }
      else {
        type = NORMAL_FIELD;
        // fieldname is after the first character
        fieldname = prefix.substring(1);
        // The value starts after the prefix and one space: "#title Hello world" gives field
        // "title" and value "Hello world", while "#title" or "#title " gives a null value.
        int index = prefix.length()+1;
        value = index < line.length() ? line.substring(index) : null;
      }
    }
  }
  
  
  // ================ some more methods ================================

  public String toString() {
    StringBuffer buffer = new StringBuffer("ResultLine[");
    // Every type code the constructor can set has a case here, so the output always names the kind
    // of line.
    switch(type) {
      case MTA_FIELD: {
        buffer.append("META Name:");
        buffer.append(fieldname+" Value:"+value);
        break;
      }
      case NORMAL_FIELD: {
        buffer.append("DocSumField Name:");
        buffer.append(fieldname+" Value:"+value);
        break;
      }
      case QTF_FIELD: {
	         buffer.append("QTF Name:");
                 buffer.append(fieldname+" Value:"+value);
        break;
      }
      case CLU_FIELD: {
        buffer.append("CLU Name:");
        buffer.append(fieldname+" Value:"+value);
        break;
      }
      
      case NAV_FIELD: {
        buffer.append("NAV Name:");
        buffer.append(fieldname+" Value:"+value);
        break;
      }
      case CAT_FIELD: {
        buffer.append("CAT Name:");
        buffer.append(fieldname+" Value:"+value);
        break;
      }
      
      case SEP_FIELD: {
        buffer.append("SEPARATOR");
        break;
      }
      case BEGIN_DOC_FIELD: {
        buffer.append("BEGIN FIELD DocID:"+value);
        break;
      }
      case END_DOC_FIELD: {
        buffer.append("END DOC FIELD");
        break;
      }
    }
    buffer.append("]");
    return buffer.toString();
  }
  
}
