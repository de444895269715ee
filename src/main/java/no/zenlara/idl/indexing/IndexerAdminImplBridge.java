/*
 * Server-side adapter: the ORB dispatches indexer_admin calls to this POA skeleton subclass, which
 * forwards each one unchanged to the wrapped IIndexerAdmin under its camel-case name. A package
 * InternalError is rethrown as the CORBA internal_error carrying the same getWhat() text, the only
 * exception the skeleton methods declare. SystemException and IOException from the implementation
 * have no IDL counterpart, so they become AssertionError, an unchecked error that leaves the
 * method without a declared exception. IndexerAdminServantHandle builds one bridge per servant and
 * exposes it as the POA servant.
 */
package no.zenlara.idl.indexing;

import java.io.IOException;

import no.zenlara.idl.orb.indexing.indexer_adminPOA;
import no.zenlara.idl.orb.indexing.internal_error;
import no.zenlara.middleware.SystemException;

class IndexerAdminImplBridge extends indexer_adminPOA {
  /**
   * impl is not checked here; a null would only show as a NullPointerException on the first remote
   * call.
   */
  public IndexerAdminImplBridge(IIndexerAdmin impl) {
    this.impl = impl;
  }
  /**
   * Seconds pass through as given; any range checking is left to impl.
   */
  public void set_smallest_index_delay(int seconds) throws internal_error {
    try {
      impl.setSmallestIndexDelay(seconds);
    }
    catch(no.zenlara.idl.indexing.InternalError e) {
      // The catch names the package's InternalError in full so it is not read as
      // java.lang.InternalError; its getWhat() text fills the exception's what field, which
      // IndexerAdminStubBridge turns back into an InternalError on the client.
      throw new internal_error(e.getWhat());
    }
    catch(SystemException se) {
      // AssertionError is unchecked, so it can leave a method whose signature declares only
      // internal_error; the original exception survives only as its toString() text.
      throw new AssertionError(se.toString());
    }
    catch(IOException ioe) {
      throw new AssertionError(ioe.toString());
    }
  }
  public void set_blacklist_interval(int seconds) throws internal_error {
    try {
      impl.setBlacklistInterval(seconds);
    }
    catch(no.zenlara.idl.indexing.InternalError e) {
      throw new internal_error(e.getWhat());
    }
    catch(SystemException se) {
      throw new AssertionError(se.toString());
    }
    catch(IOException ioe) {
      throw new AssertionError(ioe.toString());
    }
  }
  public void set_property_update_interval(int seconds) throws internal_error {
    try {
      impl.setPropertyUpdateInterval(seconds);
    }
    catch(no.zenlara.idl.indexing.InternalError e) {
      throw new internal_error(e.getWhat());
    }
    catch(SystemException se) {
      throw new AssertionError(se.toString());
    }
    catch(IOException ioe) {
      throw new AssertionError(ioe.toString());
    }
  }
  public void set_delete_docs_interval(int seconds) throws internal_error {
    try {
      impl.setDeleteDocsInterval(seconds);
    }
    catch(no.zenlara.idl.indexing.InternalError e) {
      throw new internal_error(e.getWhat());
    }
    catch(SystemException se) {
      throw new AssertionError(se.toString());
    }
    catch(IOException ioe) {
      throw new AssertionError(ioe.toString());
    }
  }
  /**
   * The value is forwarded untouched, so zero or negative values reach setNextIndexTrigger as they
   * are.
   */
  public void set_next_index_trigger(int value) throws internal_error {
    try {
      impl.setNextIndexTrigger(value);
    }
    catch(no.zenlara.idl.indexing.InternalError e) {
      throw new internal_error(e.getWhat());
    }
    catch(SystemException se) {
      throw new AssertionError(se.toString());
    }
    catch(IOException ioe) {
      throw new AssertionError(ioe.toString());
    }
  }
  public void set_hours_until_remove(int value) throws internal_error {
    try {
      impl.setHoursUntilRemove(value);
    }
    catch(no.zenlara.idl.indexing.InternalError e) {
      throw new internal_error(e.getWhat());
    }
    catch(SystemException se) {
      throw new AssertionError(se.toString());
    }
    catch(IOException ioe) {
      throw new AssertionError(ioe.toString());
    }
  }
  /**
   * query reaches addPurgeQuery unchanged, with no null or empty check here.
   */
  public void add_purge_query(String query) throws internal_error {
    try {
      impl.addPurgeQuery(query);
    }
    catch(no.zenlara.idl.indexing.InternalError e) {
      throw new internal_error(e.getWhat());
    }
    catch(SystemException se) {
      throw new AssertionError(se.toString());
    }
    catch(IOException ioe) {
      throw new AssertionError(ioe.toString());
    }
  }
  /**
   * The three suspend and resume pairs are independent forwards; this bridge keeps no state about
   * which of them is in effect.
   */
  public void suspend() throws internal_error {
    try {
      impl.suspend();
    }
    catch(no.zenlara.idl.indexing.InternalError e) {
      throw new internal_error(e.getWhat());
    }
    catch(SystemException se) {
      throw new AssertionError(se.toString());
    }
    catch(IOException ioe) {
      throw new AssertionError(ioe.toString());
    }
  }
  public void resume() throws internal_error {
    try {
      impl.resume();
    }
    catch(no.zenlara.idl.indexing.InternalError e) {
      throw new internal_error(e.getWhat());
    }
    catch(SystemException se) {
      throw new AssertionError(se.toString());
    }
    catch(IOException ioe) {
      throw new AssertionError(ioe.toString());
    }
  }
  public void suspend_indexing() throws internal_error {
    try {
      impl.suspendIndexing();
    }
    catch(no.zenlara.idl.indexing.InternalError e) {
      throw new internal_error(e.getWhat());
    }
    catch(SystemException se) {
      throw new AssertionError(se.toString());
    }
    catch(IOException ioe) {
      throw new AssertionError(ioe.toString());
    }
  }
  public void resume_indexing() throws internal_error {
    try {
      impl.resumeIndexing();
    }
    catch(no.zenlara.idl.indexing.InternalError e) {
      throw new internal_error(e.getWhat());
    }
    catch(SystemException se) {
      throw new AssertionError(se.toString());
    }
    catch(IOException ioe) {
      throw new AssertionError(ioe.toString());
    }
  }
  /**
   * Only the forwarding happens here; how docapi callers experience the suspension is decided by
   * impl.
   */
  public void suspend_docapi() throws internal_error {
    try {
      impl.suspendDocapi();
    }
    catch(no.zenlara.idl.indexing.InternalError e) {
      throw new internal_error(e.getWhat());
    }
    catch(SystemException se) {
      throw new AssertionError(se.toString());
    }
    catch(IOException ioe) {
      throw new AssertionError(ioe.toString());
    }
  }
  public void resume_docapi() throws internal_error {
    try {
      impl.resumeDocapi();
    }
    catch(no.zenlara.idl.indexing.InternalError e) {
      throw new internal_error(e.getWhat());
    }
    catch(SystemException se) {
      throw new AssertionError(se.toString());
    }
    catch(IOException ioe) {
      throw new AssertionError(ioe.toString());
    }
  }
  /**
   * reset_index is forwarded like the rest, with no guard in the bridge before impl acts.
   */
  public void reset_index() throws internal_error {
    try {
      impl.resetIndex();
    }
    catch(no.zenlara.idl.indexing.InternalError e) {
      throw new internal_error(e.getWhat());
    }
    catch(SystemException se) {
      throw new AssertionError(se.toString());
    }
    catch(IOException ioe) {
      throw new AssertionError(ioe.toString());
    }
  }
  public void force_cleanup() throws internal_error {
    try {
      impl.forceCleanup();
    }
    catch(no.zenlara.idl.indexing.InternalError e) {
      throw new internal_error(e.getWhat());
    }
    catch(SystemException se) {
      throw new AssertionError(se.toString());
    }
    catch(IOException ioe) {
      throw new AssertionError(ioe.toString());
    }
  }
  /**
   * Each operation of indexer_adminPOA needs a forward like these, or this concrete class will not
   * compile.
   */
  public void reprocess_ft_store() throws internal_error {
    try {
      impl.reprocessFtStore();
    }
    catch(no.zenlara.idl.indexing.InternalError e) {
      throw new internal_error(e.getWhat());
    }
    catch(SystemException se) {
      throw new AssertionError(se.toString());
    }
    catch(IOException ioe) {
      throw new AssertionError(ioe.toString());
    }
  }
  /**
   * Receives every forwarded call; it is fixed at construction and never reassigned in this class.
   */
  private IIndexerAdmin impl;
}
