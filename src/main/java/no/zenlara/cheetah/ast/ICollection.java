/*
 * Marker subtype of IAttribute that adds no methods; it only tells collection attributes apart.
 */
package no.zenlara.cheetah.ast;

public interface ICollection extends IAttribute {
}
