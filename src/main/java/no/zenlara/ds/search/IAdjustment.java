package no.zenlara.ds.search;

/**
 * Ties one modifier, given by object or by name and value, to an adjustment group at a position
 * index.
 */
public interface IAdjustment {
	IAdjustmentGroup getAdjustmentGroup();
	int getIndex();
	ModifyMode getModifyMode();
	IModifier getModifier();
	String getModifierName();
	String getModifierValue();
	/**
     * Get embeddable filter term.
     */
	String getFilterTerm();
	/**
     * Get embeddable filter term.
     */
	String getFilterTerm( boolean prefix );
}
