/*
 * Static constructors for the message types. Each returns the interface type and passes its
 * arguments straight to the matching constructor. Anchor and AnchorSet are package-private
 * classes, so code outside this package can get them only through these methods.
 */
package no.zenlara.messages.anchortextmessages;

import java.util.ArrayList;

public class AnchortextmessagesMessageFactory {
	public static IOutLink createOutLink(String to_uri, String anchor_text, float weight) {
		return new OutLink(to_uri, anchor_text, weight);
	}
	public static IOutLinkSet createOutLinkSet(ArrayList out_links) {
		return new OutLinkSet(out_links);
	}
	public static IOutLinkSet createOutLinkSet() {
		return new OutLinkSet();
	}
	public static IInLink createInLink(String from_uri, String anchor_text, float weight) {
		return new InLink(from_uri, anchor_text, weight);
	}
	public static IInLinkSet createInLinkSet(ArrayList in_links,int count) {
		return new InLinkSet(in_links,count);
	}
	public static IInLinkSet createInLinkSet(int count) {
		return new InLinkSet(count);
	}
	public static IAnchor createAnchor(String text, int count, int total_count, float weight, float total_weight) {
		return new Anchor(text, count, total_count, weight, total_weight);
	}
	/**
	 * The list is stored as given rather than copied, and it must hold Anchor instances for toXML
	 * to work.
	 */
	public static IAnchorSet createAnchorSet(ArrayList anchors) {
		return new AnchorSet(anchors);
	}
	public static IAnchorSet createAnchorSet() {
		return new AnchorSet();
	}
	public static IUriEquivalence createUriEquivalence(String main_uri, IUriSet other_uris) {
		return new UriEquivalence(main_uri, other_uris);
	}
	public static IUriSet createUriSet(ArrayList uris) {
		return new UriSet(uris);
	}
	public static IUriSet createUriSet() {
		return new UriSet();
	}
}
