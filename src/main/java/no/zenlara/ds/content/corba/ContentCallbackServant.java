package no.zenlara.ds.content.corba;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import no.zenlara.ds.content.ContentError;
import no.zenlara.ds.content.ContentID;
import no.zenlara.ds.content.IContentCallback;
import no.zenlara.idl.documentprocessing.AbstractContentCallbackServant;
import no.zenlara.messages.documentmessages.IDocumentError;
import no.zenlara.messages.documentmessages.IStatusUpdate;
import no.zenlara.middleware.SystemException;

/**
 * Class to handle invocations back from CORBA connection. Adds one layer of indirection.
 *
 * @see no.zenlara.ds.content.IContentCallback
 */

final class ContentCallbackServant extends AbstractContentCallbackServant {
   private IContentCallback impl;
   /**
    * Optional. While null, completion is forwarded only to impl.
    */
   private IDispatcher disp=null;

   /**
    * Creates a callback servant to pass back CORBA invocations.
    *
    * @param impl Implementation to use for the callbacks.
    */
   public ContentCallbackServant(final IContentCallback impl) {
      this.impl=impl;
   }

   /**
    * Sets a client-side content dispatcher to call with callback invocations.
    *
    * @param disp Dispatcher to use.
    */
   public void setDispatcher(final IDispatcher disp) {
      this.disp=disp;
   }

   /**
    * IContentCallback has no matching method, so this event is dropped.
    */
   public void receivedByProcessingEngine(final String batchid) throws SystemException, IOException {
      // Not forwarded to the implementation
   }

   public void completedByProcessingEngine(final String batchid,final IStatusUpdate status) throws SystemException, IOException {
      // Notify dispatcher
      if (disp!=null) {
         // The dispatcher is told first, so its bookkeeping for the batch happens even if impl
         // throws.
         disp.completed(batchid);
      }
      // Notify implementation
      impl.completedByProcessingEngine(
         batchid,
         status.getSuccessful(),
         status.getBatchError(),
         getErrors(status)
      );
   }

   public void receivedByIndexingEngine(final String batchid) throws SystemException, IOException {
      // Notify implementation
      impl.receivedByIndexingEngine(batchid);
   }

   /**
    * Unlike completion, persistence is not reported to the dispatcher.
    */
   public void persistedByIndexingEngine(final String batchid,final IStatusUpdate status) throws SystemException, IOException {
      // Notify implementation
      impl.persistedByIndexingEngine(
         batchid,
         status.getSuccessful(),
         status.getBatchError(),
         getErrors(status)
      );
   }

   /**
    * Converts each transport IDocumentError into a ContentError. The list is new on each call,
    * sized to the error count, and empty when there are no errors.
    */
   private List getErrors(final IStatusUpdate status) {
      final ArrayList corbaErrors=status.getErrors();
      final List errors=new ArrayList(corbaErrors.size());

      for (Iterator itr=corbaErrors.iterator();itr.hasNext();) {
         final IDocumentError de=(IDocumentError)itr.next();
         errors.add(new ContentError(new ContentID(de.getId().getId()),de.getModule(),de.getErrorMessage()));
      }

      return errors;
   }
}
