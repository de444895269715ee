/*
 * Writes an FTree as indented FTREE/FNODE XML while the tree is traversed. pre opens an FTREE
 * element and indents, in writes one self-closing FNODE per leaf, and post outdents and closes the
 * element, so pre and post calls must pair. Names and values are escaped for attribute use, and
 * type names come from a table indexed by node type id.
 */
package no.zenlara.ftree.xml;

import java.io.Writer;

import no.zenlara.ftree.FTreeTraverseException;
import no.zenlara.ftree.IFNodeLeaf;
import no.zenlara.ftree.IFTree;
import no.zenlara.ftree.IFTreeTraverser;
import no.zenlara.util.IndentWriter;

class XMLTraverser implements IFTreeTraverser {
  /**
   * The names match the aliases registered in FTreeXMLFactoryImpl, so written type attributes
   * parse back to the same type.
   */
  private final static String[] types;
  static
  {
    // Indexed by node type id.
    types = new String[9];
    types[0] = "unknown";
    types[1] = "integer";
    types[2] = "float";
    types[3] = "long";
    types[4] = "string";
    types[5] = "raw";
    types[6] = null;
    types[7] = "packet";
    types[8] = "boolean";
  }

    private final IndentWriter writer;

    public XMLTraverser(Writer w) {
        // An existing IndentWriter is used as is, keeping its indentation level.
        this.writer = (w instanceof IndentWriter ? (IndentWriter)w : new IndentWriter(w));
    }


    public void pre(IFTree node) throws FTreeTraverseException {
        StringBuffer sb = new StringBuffer();
        sb.append("<FTREE name=\"");
        sb.append(escape(node.getName()));
        sb.append("\">");
        writer.lnprint(sb);
        writer.indent();
    }

    public void in(IFNodeLeaf node) throws FTreeTraverseException {
        String type = types[node.getType()];
        node.getName();
        node.getValueString();
        StringBuffer sb = new StringBuffer();
        sb.append("<FNODE name=\"");
        sb.append(escape(node.getName()));
        sb.append("\" type=\"");
        // The table's names need no escaping, so they are appended as they are.
        sb.append(types[node.getType()]);
        sb.append("\" value=\"");
        sb.append(escape(node.getValueString()));
        sb.append("\"/>");
        writer.lnprint(sb);
    }

    public void post(IFTree node) throws FTreeTraverseException {
        writer.outdent();
        writer.lnprint("</FTREE>");
    }

    /**
     * Escapes XML special characters for use in an attribute value.
     */
    private static String escape(String s){
        // A null name or value is passed back, and StringBuffer then writes it as "null".
        if(s == null)
            return null;
        StringBuffer sb = new StringBuffer(s.length());
        for(int i = 0; i < s.length(); i++){
            char c = s.charAt(i);
            // Characters are replaced one at a time, so a"b<c becomes a&quot;b&lt;c.
            switch(c){
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            // A parser turns a raw tab or line break in an attribute into a space.
            case '\t': sb.append("&#9;"); break;
            case '\n': sb.append("&#10;"); break;
            case '\r': sb.append("&#13;"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }

}
