/*
 * Sends add, update and remove batches to a remote document processing session and turns each
 * remote failure into a content manager exception. Subclasses supply the IDispatcher behaviour and
 * call the three send methods; the session and callback handle are fixed at construction and
 * shared by all of them. Each send method forwards its batch in a single call and maps failures
 * the same way, differing only in the operation word in the message.
 */
package no.zenlara.ds.content.corba;

import java.io.IOException;

import no.zenlara.ds.content.ContentManagerException;
import no.zenlara.ds.content.TimeoutException;
import no.zenlara.idl.documentprocessing.BatchFormatError;
import no.zenlara.idl.documentprocessing.ConfigurationError;
import no.zenlara.idl.documentprocessing.ContentCallbackServantHandle;
import no.zenlara.idl.documentprocessing.ISession;
import no.zenlara.idl.documentprocessing.ServiceUnavailable;
import no.zenlara.messages.documentmessages.IDocumentBatch;
import no.zenlara.messages.documentmessages.IDocumentIdBatch;
import no.zenlara.middleware.SystemException;

abstract class AbstractDispatcher implements IDispatcher {
   final ISession session;
   final ContentCallbackServantHandle cb_handle;

   AbstractDispatcher(final ISession session,final ContentCallbackServantHandle cb_handle) {
      this.session=session;
      this.cb_handle=cb_handle;
   }

   /**
    * Configuration and batch format errors both become a plain ContentManagerException holding the
    * remote exception text and its getWhat detail; the original exception is not attached as a
    * cause.
    */
   void sendAdd(final IDocumentBatch batch) throws ContentManagerException {
      try {
         session.addDocuments(batch);
      } catch (final ConfigurationError ex) {
         throw new ContentManagerException("Could not add content,  "+ex+": "+ex.getWhat());
      } catch (final BatchFormatError ex) {
         throw new ContentManagerException("Could not add content,  "+ex+": "+ex.getWhat());
      } catch (final ServiceUnavailable ex) {
         // A service-unavailable error whose detail contains timed out becomes a TimeoutException,
         // a subclass of ContentManagerException, so callers can catch it separately; any other
         // detail falls through to the general exception below.
         if (ex.getWhat().indexOf("timed out")!=-1) {
            throw new TimeoutException(ex+": "+ex.getWhat());
         }
         throw new ContentManagerException("Could not add content,  "+ex+": "+ex.getWhat());
      } catch (final IOException ex) {
         throw new ContentManagerException("Could not add content: "+ex);
      } catch (final SystemException ex) {
         throw new ContentManagerException("Could not add content: "+ex);
      }
   }

   /**
    * Maps failures exactly as sendAdd does, with update in the messages.
    */
   void sendUpdate(final IDocumentBatch batch) throws ContentManagerException {
      try {
         session.updateDocuments(batch);
      } catch (final ConfigurationError ex) {
         throw new ContentManagerException("Could not update content,  "+ex+": "+ex.getWhat());
      } catch (final BatchFormatError ex) {
         throw new ContentManagerException("Could not update content,  "+ex+": "+ex.getWhat());
      } catch (final ServiceUnavailable ex) {
         if (ex.getWhat().indexOf("timed out")!=-1) {
            throw new TimeoutException(ex+": "+ex.getWhat());
         }
         throw new ContentManagerException("Could not update content,  "+ex+": "+ex.getWhat());
      } catch (final IOException ex) {
         throw new ContentManagerException("Could not update content: "+ex);
      } catch (final SystemException ex) {
         throw new ContentManagerException("Could not update content: "+ex);
      }
   }

   /**
    * Takes an ID batch rather than a document batch, as removal needs only identifiers; errors map
    * as in sendAdd.
    */
   void sendRemove(final IDocumentIdBatch batch) throws ContentManagerException {
      try {
         session.removeDocuments(batch);
      } catch (final ConfigurationError ex) {
         throw new ContentManagerException("Could not remove content,  "+ex+": "+ex.getWhat());
      } catch (final BatchFormatError ex) {
         throw new ContentManagerException("Could not remove content,  "+ex+": "+ex.getWhat());
      } catch (final ServiceUnavailable ex) {
         if (ex.getWhat().indexOf("timed out")!=-1) {
            throw new TimeoutException(ex+": "+ex.getWhat());
         }
         throw new ContentManagerException("Could not remove content,  "+ex+": "+ex.getWhat());
      } catch (final IOException ex) {
         throw new ContentManagerException("Could not remove content: "+ex);
      } catch (final SystemException ex) {
         throw new ContentManagerException("Could not remove content: "+ex);
      }
   }
}
