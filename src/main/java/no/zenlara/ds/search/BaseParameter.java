/*
 * Defines a closed set of named, typed search parameters, each created once as a static constant
 * and registered by name in a shared static map. Lookup by name, iteration and deserialization all
 * go through that map, so a parameter read back from a stream resolves to the constant registered
 * in this class loader. Equality is identity, and the hash is a per-instance ordinal taken from a
 * static counter when each constant is built.
 */
package no.zenlara.ds.search;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** A pre-defined parameter with a particular type.
 * @see SearchParType
 */
public final class BaseParameter
implements Serializable
{
	/**
	 * Swaps a deserialized copy for the instance registered under the same name, so identity-based
	 * equals keeps working after serialization; an unregistered name resolves to null.
	 */
	Object readResolve()
		throws ObjectStreamException
	{
		return PARS.get(name);
	}
	
	
	/**
	 * Must be declared above the constants: static initializers run in textual order, and each
	 * constant's constructor writes into this map.
	 */
	private static final Map PARS = new HashMap();
	
	public static BaseParameter get(String name)
	{
		return (BaseParameter)PARS.get(name);
	}
	
	/**
	 * Yields registered instances in HashMap order, which is not declaration order; a constant
	 * whose name was already taken is not included.
	 */
	static Iterator iterator()
	{
		return PARS.values().iterator();
	}
	
	private static int nextOrdinal = 0;
	
	/**
	 * Drawn from the counter at construction, so constants get 0, 1, 2, ... in declaration order;
	 * it only feeds hashCode.
	 */
	private int ordinal = nextOrdinal++;
	
	private final String name;
	
	private final SearchParType type;
	
	/**
	 * Set to true only through the three-argument constructor; in this class that is the
	 * clustering and navigation-enabled constants.
	 */
	private final boolean resubmitRedundant;
	
	public boolean isResubmitRedundant()
	{
		return resubmitRedundant;
	}
	
	public SearchParType getType()
	{
		return type;
	}
	
	private BaseParameter(SearchParType type, String name) {this(type, name, false);}
	
	private BaseParameter(SearchParType type, String name, boolean resred)
	{
		this.type = type;
		this.name = name;
		this.resubmitRedundant = resred;
		// The first instance to claim a name keeps it; a later constant with the same name still
		// exists but is neither returned by get nor by readResolve.
		if (!PARS.containsKey(name)) PARS.put(name, this);
	}
	
	// well known baseparameter definitions:
	
	public static final BaseParameter TYPE = new BaseParameter
		(SearchParType.STRING, "type");
	
	public static final BaseParameter QUERY = new BaseParameter
		(SearchParType.STRING, "query");
	
	public static final BaseParameter QUERY_ID = new BaseParameter
		(SearchParType.STRING, "queryid");
	
	public static final BaseParameter FILTER =	new BaseParameter
		(SearchParType.STRING, "filter");
		
	public static final BaseParameter ENCODING = new BaseParameter
		(SearchParType.STRING, "encoding");
	
	public static final BaseParameter LANGUAGE = new BaseParameter
		(SearchParType.STRING, "language");
	
	public static final BaseParameter DATASET = new BaseParameter
		(SearchParType.INT, "dataset");
	
	public static final BaseParameter RANK_PROFILE = new BaseParameter
		(SearchParType.INT, "ranking");
		
	public static final BaseParameter RESUBMITFLAGS =	new BaseParameter
		(SearchParType.INT, "resubmitflags");
		
	public static final BaseParameter COLLAPSING = new BaseParameter
		(SearchParType.BOOL, "collapse");
	
	public static final BaseParameter RPPIPELINE = new BaseParameter
		(SearchParType.STRING, "rppipeline");
	
	public static final BaseParameter QTPIPELINE = new BaseParameter
		(SearchParType.STRING, "qtpipeline");

	public static final BaseParameter SPELL = new BaseParameter
		(SearchParType.STRING, "spell");
		
	public static final BaseParameter SPELLCHECK = new BaseParameter
		(SearchParType.BOOL, "qtf_spellcheck");

	/**
	 * Shares its name with SPELLCHECK, so get("qtf_spellcheck") and deserialization both yield
	 * SPELLCHECK; the same holds for QTF_LEMMATIZE and LEMMATIZE.
	 */
	public static final BaseParameter QTF_SPELLCHECK = new BaseParameter
		(SearchParType.BOOL, "qtf_spellcheck");
		
	public static final BaseParameter PROPERNAME1 = new BaseParameter
		(SearchParType.BOOL, "qtf_propername1");
	
	public static final BaseParameter PROPERNAME2 = new BaseParameter
	(SearchParType.BOOL, "qtf_propername2");
	
	public static final BaseParameter PROPERNAME3 = new BaseParameter
		(SearchParType.BOOL, "qtf_propername3");
	
	public static final BaseParameter PROPERNAME4 = new BaseParameter
		(SearchParType.BOOL, "qtf_propername4");
		
	public static final BaseParameter PROPERNAME5 = new BaseParameter
		(SearchParType.BOOL, "qtf_propername5");

	public static final BaseParameter QTF_PROPERNAME = new BaseParameter
		(SearchParType.BOOL, "qtf_propername");
		
	public static final BaseParameter LEMMATIZE = new BaseParameter
		(SearchParType.BOOL, "qtf_lemmatize");

	public static final BaseParameter QTF_LEMMATIZE = new BaseParameter
		(SearchParType.BOOL, "qtf_lemmatize");
	
	public static final BaseParameter DUPLICATIONREMOVAL = new BaseParameter
		(SearchParType.BOOL, "rff_ddr:enabled");
		
	public static final BaseParameter DUPREM_SLOT1 =	new BaseParameter
		(SearchParType.STRING, "rff_ddr:slot1");
		
	public static final BaseParameter DUPREM_SLOT2 = new BaseParameter
		(SearchParType.STRING, "rff_ddr:slot2");
	
	public static final BaseParameter CLUSTERING =	new BaseParameter
		(SearchParType.BOOL, "rpf_clustering:enabled", true);
		
	static final BaseParameter CLU_OVERRIDEHITS = new BaseParameter
		(SearchParType.BOOL, "rpf_clustering:overridehits", true);
		
	static final BaseParameter CLU_ROOT = new BaseParameter
		(SearchParType.STRING, "rpf_clustering:root", true);
		
	public static final BaseParameter PROXIMITYBOOST = new BaseParameter
		(SearchParType.BOOL, "rpf_proximityboost:enabled");
		
	public static final BaseParameter PROXIMITYBOOST_THRESHOLD = new BaseParameter
		(SearchParType.INT, "rpf_proximityboost:threshold");
		
	public static final BaseParameter PROXIMITYBOOST_HITS = new BaseParameter
		(SearchParType.INT, "rpf_proximityboost:hits");
		
	public static final BaseParameter PROXIMITYBOOST_PARAMS = new BaseParameter
		(SearchParType.STRING, "juniper");
	
	public static final BaseParameter SIMILAR_TO = new BaseParameter
		(SearchParType.STRING, "similarto");
	
	public static final BaseParameter SIMILAR_TYPE = new BaseParameter
		(SearchParType.STRING, "similartype");
	
	public static final BaseParameter SORTSIMILAR = new BaseParameter
		(SearchParType.BOOL, "rpf_sortsimilar:enabled");
		
	public static final BaseParameter RESULT_VIEW = new BaseParameter
		(SearchParType.STRING, "resultview");

	public static final BaseParameter SORT_BY = new BaseParameter
		(SearchParType.STRING, "sortby");

	public static final BaseParameter SORT_DIRECTION = new BaseParameter
		(SearchParType.STRING, "sortdirection");

	/**
	 * Plain string values rather than parameters, so they are not registered and never returned by
	 * get or iterator.
	 */
	public static final String ASCENDING = "ascending";
	
	public static final String DESCENDING = "descending";
	
	public static final BaseParameter NAVIGATION = new BaseParameter
		(SearchParType.BOOL, "rpf_navigation:enabled", true);
		
	public static final BaseParameter NAVIGATORS = new BaseParameter
		(SearchParType.STRING, "rpf_navigation:navigators");
		
	public static final BaseParameter NAVIGATION_RESULTVIEW = new BaseParameter
		(SearchParType.STRING, "rpf_navigation:resultview");
	
	public static final BaseParameter NAVIGATION_HITS = new BaseParameter
		(SearchParType.INT, "rpf_navigation:hits");
		
	public static final BaseParameter NAVIGATION_DEEPHITS = new BaseParameter
		(SearchParType.INT, "rpf_navigation:deephits");
	
	public static final BaseParameter DATETIME =	new BaseParameter
		(SearchParType.STRING,"qtf_freshnessboost:datetime");
	
	static final BaseParameter NAVIGATION_FILTERTERM =	new BaseParameter
		(SearchParType.BOOL, "rpf_navigation:filterterm");
		
	static final BaseParameter VERSION = new BaseParameter
		(SearchParType.STRING, "version");
		
	public final String toString() {return name;}
	
	/**
	 * Identity comparison, which holds across streams only because readResolve swaps copies back
	 * to the registered instance.
	 */
	public final boolean equals(Object that) {return super.equals(that);}
	
	/**
	 * Consistent with identity equals, since each instance has its own ordinal.
	 */
	public final int hashCode() {return ordinal;}
}
