/*
 * Declares the operations of the anchor-text server, each scoped by a collection name given as the
 * first argument. ServerStubBridge implements it on the calling side by packing arguments into
 * bytes for the CORBA stub. User servants implement it on the serving side, where ServerImplBridge
 * unpacks the bytes and calls them. Every method may throw the middleware SystemException,
 * IOException or ServerUnavailableError, and the bridges translate these to and from their CORBA
 * forms.
 */
package no.zenlara.idl.anchortext;

import java.io.IOException;

import no.zenlara.messages.anchortextmessages.IAnchorSet;
import no.zenlara.messages.anchortextmessages.IInLinkSet;
import no.zenlara.messages.anchortextmessages.IOutLinkSet;
import no.zenlara.messages.anchortextmessages.IUriEquivalence;
import no.zenlara.messages.anchortextmessages.IUriSet;

public interface IServer {

	public void setLinksFromDocument(String collection, String fromUri, IOutLinkSet outLinks) throws no.zenlara.middleware.SystemException, IOException, no.zenlara.idl.anchortext.ServerUnavailableError ;


	public IAnchorSet getAnchorsToDocument(String collection, IUriSet toUris) throws no.zenlara.middleware.SystemException, IOException, no.zenlara.idl.anchortext.ServerUnavailableError ;


	public void deleteDocument(String collection, IUriSet uris) throws no.zenlara.middleware.SystemException, IOException, no.zenlara.idl.anchortext.ServerUnavailableError ;


	public IInLinkSet getLinksToDocument(String collection, IUriSet toUris) throws no.zenlara.middleware.SystemException, IOException, no.zenlara.idl.anchortext.ServerUnavailableError ;


	/**
	 * Both bridges pass limit through as a plain int without checking its range, so any bound on
	 * it is up to the servant.
	 */
	public IInLinkSet getLinksToDocumentLimit(String collection, IUriSet toUris, int limit) throws no.zenlara.middleware.SystemException, IOException, no.zenlara.idl.anchortext.ServerUnavailableError ;


	public int getLinksToDocumentCount(String collection, IUriSet toUris) throws no.zenlara.middleware.SystemException, IOException, no.zenlara.idl.anchortext.ServerUnavailableError ;


	public void setUriEquivalence(String collection, IUriEquivalence equivalence) throws no.zenlara.middleware.SystemException, IOException, no.zenlara.idl.anchortext.ServerUnavailableError ;


	public IUriEquivalence getUriEquivalence(String collection, String mainUri) throws no.zenlara.middleware.SystemException, IOException, no.zenlara.idl.anchortext.ServerUnavailableError ;


	public void deleteCollection(String collection) throws no.zenlara.middleware.SystemException, IOException, no.zenlara.idl.anchortext.ServerUnavailableError ;

 }
