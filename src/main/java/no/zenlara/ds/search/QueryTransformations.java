/*
 * Filters a raw list of transformations down to those of either the first submission or the
 * resubmitted query, then answers lookups by name and by action prefix. Actions starting with
 * "Modified" mark modifications and those starting with "Suggested" mark suggestions. Single-entry
 * lookups search from the end, so the last matching entry wins.
 */
package no.zenlara.ds.search;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

class QueryTransformations implements IQueryTransformations, Serializable {

  private final ArrayList transformations = new ArrayList();

  private static final String MOD_ACTION = "Modified";
  private static final String SUGG_ACTION = "Suggested";

  /**
   * The resubmit entry splits the list: entries before it belong to the first submission, entries
   * after it to the resubmitted query, and "Original query" entries are kept in both cases. For
   * [Original query, A, resubmit, B], false keeps [Original query, A] and true keeps [Original
   * query, resubmit, B].
   */
  public QueryTransformations(ArrayList qtfs, boolean resubmitted) {

    boolean resubmitFound = false;

    for ( Iterator i = qtfs.iterator(); i.hasNext(); )  {

      IQueryTransformation qtf = (IQueryTransformation)i.next();

      if ( qtf.getName().equals("Original query") ) {

	transformations.add(qtf);

	continue;

      }

      if ( qtf.getName().equals("FastQT_ResubmitQuery") ) {

	resubmitFound = true;

	if ( resubmitted ) {
	  transformations.add(qtf);
	}

	continue;

      }

      // resubmitFound turns true at the marker, so this keeps earlier entries when resubmitted is
      // false and later ones when it is true; with no marker and resubmitted true, only "Original
      // query" entries remain.
      if ( resubmitted == resubmitFound ) {

	transformations.add(qtf);

      }
    }

  }

  public Collection getAllQueryTransformations() {
    // Returns the internal list itself, not a copy.
    return transformations;
  }

  public Collection getModifications() {
    ArrayList modifications = new ArrayList();
    for ( int i = 0; i < transformations.size(); i++ ) {
      IQueryTransformation qtf = (IQueryTransformation)transformations.get(i);
      if ( qtf.getAction().startsWith(MOD_ACTION) ) {
	modifications.add(qtf);
      }
    }
    return modifications;
  }

  public boolean hasModification(String name) {
    return getModification(name) != null;
  }

  public IQueryTransformation getModification(String name) {
    return findQTF(name, MOD_ACTION);
  }

  public Collection getModifications(String name) {
    ArrayList modifications = new ArrayList();
    for ( int i = 0; i < transformations.size(); i++ ) {
      IQueryTransformation qtf = (IQueryTransformation)transformations.get(i);
      if ( qtf.getName().equals(name) && qtf.getAction().startsWith(MOD_ACTION) ) {
	modifications.add(qtf);
      }
    }
    return modifications;
  }

  public Collection getSuggestions() {
    ArrayList suggestions = new ArrayList();
    for ( int i = 0; i < transformations.size(); i++ ) {
      IQueryTransformation qtf = (IQueryTransformation)transformations.get(i);
      if ( qtf.getAction().startsWith(SUGG_ACTION) ) {
	suggestions.add(qtf);
      }
    }
    return suggestions;
  }

  public boolean hasSuggestion(String name) {
    return getSuggestion(name) != null;
  }

  public IQueryTransformation getSuggestion(String name) {
    return findQTF(name, SUGG_ACTION);
  }

  public Collection getSuggestions(String name) {
    ArrayList suggestions = new ArrayList();
    for ( int i = 0; i < transformations.size(); i++ ) {
      IQueryTransformation qtf = (IQueryTransformation)transformations.get(i);
      if ( qtf.getName().equals(name) && qtf.getAction().startsWith(SUGG_ACTION) ) {
	suggestions.add(qtf);
      }
    }
    return suggestions;
  }

  public String getSubmittedQuery() {
    IQueryTransformation qtf = null;
    // Walks back to the latest modification with a non-empty query; when none matches, the loop
    // stops at index 0 and the first entry's query is returned.
    for ( int i = transformations.size() - 1; i >= 0; i-- ) {
      qtf = (IQueryTransformation)transformations.get(i);
      if ( qtf.getAction().startsWith("Modified") && !qtf.getQuery().equals("") ) {
	break;
      }
    }
    return qtf.getQuery();
  }

  private IQueryTransformation findQTF(String name, String action) {
    // Searches from the end, so a later transformation with the same name and action prefix takes
    // precedence over an earlier one.
    for ( int i = transformations.size() - 1; i >= 0; i-- ) {
      IQueryTransformation qtf = (IQueryTransformation)transformations.get(i);
      if ( qtf.getName().equals(name) && qtf.getAction().startsWith(action) ) {
	return qtf;
      }
    }
    return null;
  }

  public String toString() {
    StringBuffer b = new StringBuffer("QueryTransformations\n  [");
    for (Iterator i = transformations.iterator(); i.hasNext();) {
      b.append(i.next());
      if (i.hasNext()) {
	b.append('\n');
      }
    }
    b.append("]");
    return b.toString();
  }

}
