/*
 * Client-side adapter that presents a remote indexer_admin CORBA stub as an IIndexerAdmin,
 * mirroring IndexerAdminImplBridge on the server. Each method makes the one matching remote call
 * and translates its failures: internal_error becomes the package InternalError with the same what
 * text, and any CORBA system exception becomes the middleware SystemException holding its
 * toString() text. IndexerAdminFactory creates instances after resolving and narrowing the
 * reference.
 */
package no.zenlara.idl.indexing;

import java.io.IOException;

import no.zenlara.idl.orb.indexing.indexer_admin;
import no.zenlara.idl.orb.indexing.internal_error;
import no.zenlara.middleware.SystemException;

public class IndexerAdminStubBridge implements IIndexerAdmin {
  /**
   * The stub is stored as given; a null stub fails only when a method is first called.
   */
  public IndexerAdminStubBridge(indexer_admin stub) {
    this.stub = stub;
  }

  /**
   * Exposes the raw stub for callers that need CORBA-level access; calls made on it skip the
   * exception translation below.
   */
  public indexer_admin getCorbaStub() {
    return stub;
  }

  /**
   * IOException is in the signature only to match IIndexerAdmin; nothing in this class throws it.
   */
  public void setSmallestIndexDelay(int seconds)
    throws SystemException, IOException, InternalError {
    try {
      stub.set_smallest_index_delay(seconds);
    } catch (internal_error e) {
      // e.what is the field the server side filled from getWhat(), so the message survives the
      // round trip.
      throw new no.zenlara.idl.indexing.InternalError(e.what);
    } catch (org.omg.CORBA.SystemException e) {
      // The catch spells out org.omg.CORBA.SystemException because the simple name SystemException
      // refers to the imported middleware class; every unchecked CORBA failure, such as a lost
      // connection, ends up here.
      throw new SystemException(e.toString());
    }
  }

  public void setBlacklistInterval(int seconds)
    throws SystemException, IOException, InternalError {
    try {
      stub.set_blacklist_interval(seconds);
    } catch (internal_error e) {
      throw new no.zenlara.idl.indexing.InternalError(e.what);
    } catch (org.omg.CORBA.SystemException e) {
      throw new SystemException(e.toString());
    }
  }

  public void setPropertyUpdateInterval(int seconds)
    throws SystemException, IOException, InternalError {
    try {
      stub.set_property_update_interval(seconds);
    } catch (internal_error e) {
      throw new no.zenlara.idl.indexing.InternalError(e.what);
    } catch (org.omg.CORBA.SystemException e) {
      throw new SystemException(e.toString());
    }
  }

  public void setDeleteDocsInterval(int seconds)
    throws SystemException, IOException, InternalError {
    try {
      stub.set_delete_docs_interval(seconds);
    } catch (internal_error e) {
      throw new no.zenlara.idl.indexing.InternalError(e.what);
    } catch (org.omg.CORBA.SystemException e) {
      throw new SystemException(e.toString());
    }
  }

  /**
   * The value is sent as is, with no range check on the client side either.
   */
  public void setNextIndexTrigger(int value)
    throws SystemException, IOException, InternalError {
    try {
      stub.set_next_index_trigger(value);
    } catch (internal_error e) {
      throw new no.zenlara.idl.indexing.InternalError(e.what);
    } catch (org.omg.CORBA.SystemException e) {
      throw new SystemException(e.toString());
    }
  }

  /**
   * Hours are sent as a plain int with no conversion; the server interprets the unit.
   */
  public void setHoursUntilRemove(int value)
    throws SystemException, IOException, InternalError {
    try {
      stub.set_hours_until_remove(value);
    } catch (internal_error e) {
      throw new no.zenlara.idl.indexing.InternalError(e.what);
    } catch (org.omg.CORBA.SystemException e) {
      throw new SystemException(e.toString());
    }
  }

  public void addPurgeQuery(String query)
    throws SystemException, IOException, InternalError {
    try {
      stub.add_purge_query(query);
    } catch (internal_error e) {
      throw new no.zenlara.idl.indexing.InternalError(e.what);
    } catch (org.omg.CORBA.SystemException e) {
      throw new SystemException(e.toString());
    }
  }

  /**
   * Each suspend or resume call is a single remote request; this bridge does not track which
   * activities are suspended.
   */
  public void suspend()
    throws SystemException, IOException, InternalError {
    try {
      stub.suspend();
    } catch (internal_error e) {
      throw new no.zenlara.idl.indexing.InternalError(e.what);
    } catch (org.omg.CORBA.SystemException e) {
      throw new SystemException(e.toString());
    }
  }

  public void resume()
    throws SystemException, IOException, InternalError {
    try {
      stub.resume();
    } catch (internal_error e) {
      throw new no.zenlara.idl.indexing.InternalError(e.what);
    } catch (org.omg.CORBA.SystemException e) {
      throw new SystemException(e.toString());
    }
  }

  public void suspendIndexing()
    throws SystemException, IOException, InternalError {
    try {
      stub.suspend_indexing();
    } catch (internal_error e) {
      throw new no.zenlara.idl.indexing.InternalError(e.what);
    } catch (org.omg.CORBA.SystemException e) {
      throw new SystemException(e.toString());
    }
  }

  public void resumeIndexing()
    throws SystemException, IOException, InternalError {
    try {
      stub.resume_indexing();
    } catch (internal_error e) {
      throw new no.zenlara.idl.indexing.InternalError(e.what);
    } catch (org.omg.CORBA.SystemException e) {
      throw new SystemException(e.toString());
    }
  }

  public void suspendDocapi()
    throws SystemException, IOException, InternalError {
    try {
      stub.suspend_docapi();
    } catch (internal_error e) {
      throw new no.zenlara.idl.indexing.InternalError(e.what);
    } catch (org.omg.CORBA.SystemException e) {
      throw new SystemException(e.toString());
    }
  }

  public void resumeDocapi()
    throws SystemException, IOException, InternalError {
    try {
      stub.resume_docapi();
    } catch (internal_error e) {
      throw new no.zenlara.idl.indexing.InternalError(e.what);
    } catch (org.omg.CORBA.SystemException e) {
      throw new SystemException(e.toString());
    }
  }

  /**
   * Sent with no client-side guard, so a normal return only means the remote reset_index call
   * completed without raising an exception.
   */
  public void resetIndex()
    throws SystemException, IOException, InternalError {
    try {
      stub.reset_index();
    } catch (internal_error e) {
      throw new no.zenlara.idl.indexing.InternalError(e.what);
    } catch (org.omg.CORBA.SystemException e) {
      throw new SystemException(e.toString());
    }
  }

  public void forceCleanup()
    throws SystemException, IOException, InternalError {
    try {
      stub.force_cleanup();
    } catch (internal_error e) {
      throw new no.zenlara.idl.indexing.InternalError(e.what);
    } catch (org.omg.CORBA.SystemException e) {
      throw new SystemException(e.toString());
    }
  }

  public void reprocessFtStore()
    throws SystemException, IOException, InternalError {
    try {
      stub.reprocess_ft_store();
    } catch (internal_error e) {
      throw new no.zenlara.idl.indexing.InternalError(e.what);
    } catch (org.omg.CORBA.SystemException e) {
      throw new SystemException(e.toString());
    }
  }

  /**
   * Set once in the constructor and used by every method.
   */
  private indexer_admin stub;
}
