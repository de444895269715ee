/*
 * Holds the result of one search: hit count, max rank, time used, the original query, document
 * summaries, query transformations, clusters and navigators. Package-private setters and register
 * calls fill it, and the public interface reads it. addDocument collects summaries in docSums,
 * then doneConstructing copies them into a DocSumPool that getDocument, documents and
 * initializeClusters read, so it must run after the last addDocument and before those calls.
 * Clusters and navigators are kept by unique name, and navigators also keep registration order.
 */
package no.zenlara.ds.search;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

class QueryResult implements IQueryResult, Serializable {

  
  
  /**
   * Null until doneConstructing runs; it is built from its own copy of docSums, so documents added
   * afterwards never reach it.
   */
  private DocSumPool pool;
    
  private Query originalQuery;
  
  private int docCount;
  
  private long maxRank;
  private long time;
  
  private ArrayList queryTransformations;
  /**
   * Transient, so source and retriever are not serialized and come back null after
   * deserialization.
   */
  private transient AbstractFastSearchEngine source;
  private transient IDocSumRetriever retriever;
  
  {
    queryTransformations = new ArrayList();
  }

  

  
  AbstractFastSearchEngine getSource() {
    return source;
  }
  
  void setSource(AbstractFastSearchEngine e) {
    this.source = e;
  }
  
  
  void setRetriever(IDocSumRetriever retriever) {
    this.retriever = retriever;
  }
  
  void doneConstructing() {
    // Reads retriever, originalQuery and docCount as they are now, so setRetriever,
    // setOriginalQuery and setDocCount must be called first; docSums is passed as a new list, not
    // the field itself.
    this.pool = new DocSumPool(retriever, originalQuery, new ArrayList(docSums), docCount);
  }
  
  
  void setDocCount(int no) {
    this.docCount = no;
  }
  
  public int getDocCount() {
    return docCount;
  }
  
  
  void setMaxRank(long rank) {
    this.maxRank = rank;
  }
  
  public long getMaxRank() {
    return maxRank;
  }
  
        
  void setTimeUsed(long time) {
    this.time = time;
  }
  
  public long getTimeUsed() {
    return time;
  }
  
  void setOriginalQuery(IQuery query) {
    this.originalQuery = (Query)query;
  }
  
  public IQuery getOriginalQuery() {
    return originalQuery;
  }

  

  

  /**
   * The documents returned from the search engine as a result of a
   * query.
   *
   * <p><em>Note: Document numbers in this interface are counted from
   * 1.</em>
   *
   * @param no document number to fetch (from one)
   */
  public IDocumentSummary getDocument(int no) throws IndexOutOfBoundsException {
    // Only 0 is rejected here; every other number, negative ones included, goes to the pool
    // unchanged.
    if(no == 0) {
      throw new IndexOutOfBoundsException(this+" is one-indexed, was asked for document 0");
    }
    
    return (IDocumentSummary)pool.get(no);
  }


  
  public ListIterator documents() {
    return pool.iterator();
  }
  

  public void addDocument(IDocumentSummary doc) {
    docSums.add(doc);
  }


  /**
   * Gives the pool to every registered cluster, so this must follow doneConstructing or each
   * cluster receives null.
   */
  void initializeClusters() {
    Iterator i = clusters();
    while(i.hasNext()) {
      Cluster c = (Cluster)i.next();
      c.setDocs(pool);
    }
  }

  
  
  void addQueryTransformation(IQueryTransformation qtf) {
    queryTransformations.add(qtf);
  }
  

  public IQueryTransformations getQueryTransformations(boolean resubmitted) {
    return new QueryTransformations(queryTransformations, resubmitted);
  }

  /**
   * True when any recorded transformation has the resubmit name; QueryTransformations uses the
   * same name to split entries into those before and after resubmission.
   */
  public boolean hasBeenResubmitted() {

    for ( int i = 0; i < queryTransformations.size(); i ++ ) {

      IQueryTransformation qtf = (IQueryTransformation)queryTransformations.get(i);

      if ( qtf.getName().equals("FastQT_ResubmitQuery") ) {
	  return true;
      }
    }
    return false;

  }

  

  public String toString() {
    // Prints time and counts, then only the non-empty sections: summaries, the pool if built,
    // transformations, clusters and navigators, each nested with indent 4 and increment 2.
    StringBuffer b = new StringBuffer("QueryResult[");
    
    b.append(( " time:"+time+"ms, " ));
    
    b.append(( "maxRank:"+maxRank+", hits:"+docCount+" " ));
    
    b.append(( "from query: "+originalQuery ));
    
    if(!docSums.isEmpty()) {
      b.append(( "\n  "+docSums.size()+" document summaries[\n" ));
      for(Iterator i = docSums.iterator(); i.hasNext();) {
	DocumentSummary doc = (DocumentSummary)i.next();
	doc.writeToBuffer(4,2, b);
	if(i.hasNext()) {
	  b.append("\n");
	}
      }
      b.append("\n  ]\n");
    }

    if ( pool != null ) {
      b.append("  DocSumPool:\n");
      // writeToBuffer returns the number of characters it appended, so the newline is added only
      // when the pool printed something.
      if(pool.writeToBuffer(4,2, b) > 0) {
	b.append("\n");
      }
    }
    
    if(!queryTransformations.isEmpty()) {
      b.append("  QueryTransformations:\n");
      for(Iterator i = queryTransformations.iterator(); i.hasNext();) {
	QueryTransformation qtf = (QueryTransformation)i.next();
	qtf.writeToBuffer(4,2, b);
	if(i.hasNext()) {
	  b.append("\n");
	}
      }
    }
    
    if(!clusters.isEmpty()) {
      b.append("\n  Clusters[\n");
      for(Iterator i = clusters.values().iterator(); i.hasNext();) {
	Cluster cluster = (Cluster)i.next();
	cluster.writeToBuffer(4,2, b);
	if(i.hasNext()) {
	  b.append("\n");
	}
      }
      b.append("\n  ]");
    }
    
    if(!navigators.isEmpty()) {
      b.append("\n  Navigators[\n");
      for(Iterator i = navigators.values().iterator(); i.hasNext();) {
	Navigator navigator = (Navigator)i.next();
	navigator.writeToBuffer(4,2, b);
	if(i.hasNext()) {
	  b.append("\n");
	}
      }
      b.append("\n  ]");
    }
    

    b.append("\n]");
    return b.toString();
  }
  




  private final Map clusters = new HashMap();
  

  
  void register(Cluster cluster) {
    // The first cluster registered becomes the default, and any later one named "default" takes
    // its place; this assignment happens before the duplicate-name check.
    if(clusters.isEmpty() || cluster.getName().equals("default")) {
      defaultCluster = cluster;
    }
    
    
    String name = cluster.getName();
    if(clusters.containsKey(name)) {
      throw new IllegalStateException(this+" already had cluster named "+name+": "+clusters.get(name));
    }
    
    clusters.put(name, cluster);
  }

  public Iterator clusterNames() {
    return clusters.keySet().iterator();
  }
  
  public Iterator clusters() {
    return clusters.values().iterator();
  }
  

  
  private ICluster defaultCluster;
  


  
  public ICluster getCluster(String name) {
    return (ICluster)clusters.get(name);
  }
  
  public ICluster getCluster() {
    return defaultCluster;
  }
  




  
  /**
   * Package-visible and returned as is by getDocSums, so callers share this list and can change it
   * until doneConstructing copies it.
   */
  ArrayList docSums;

  {
    docSums =  new ArrayList();
  }
  
  List getDocSums() {
    return docSums;
  }


  
  private final Map navigators = new HashMap();
  /**
   * The map serves lookup by name while the list keeps registration order for navigators,
   * navigatorNames and navigatorCount.
   */
  private final List navigatorList = new ArrayList();
  
  void register(Navigator navigator) {
    String name = navigator.getName();
    if(navigators.containsKey(name)) {
      throw new IllegalStateException(this+" already had navigator named "+name+": "+navigators.get(name));
    }
    // Links the navigator back to this result before it is added to either collection.
    navigator.setResult(this);
    this.navigatorList.add(navigator);
    this.navigators.put(name, navigator);
  }

  public Iterator navigatorNames() {
    // Read-only view that yields each navigator's name in registration order; remove is refused
    // with UnsupportedOperationException.
    return new Iterator() {
      private final Iterator i = navigatorList.iterator();
      public boolean hasNext() {return i.hasNext();}
      public Object next() {return ((Navigator)i.next()).getName();}
      public void remove() {throw new UnsupportedOperationException();}
    };
  }
  
  public int navigatorCount() {
    return navigatorList.size();
  }
  
  public Iterator navigators() {
    return navigatorList.iterator();
  }
  

  
  public INavigator getNavigator(String name) {
    return (INavigator)navigators.get(name);
  }
  
  
  
}
