package no.zenlara.ds.search;

import java.io.IOException;
import java.io.InputStream;

/**
 * Parser for query results.
 * Instances of this interface are acquired via a <code>SearchFactory</code>.
 *
 * @see no.zenlara.ds.search.SearchFactory
 */

public interface IResultParser
{
   public static final String DEFAULT_ENCODING = "utf-8";
   public static final String NO_ENCODING = "no encoding";
   /**
    * Written as an octal escape: character 30, the ASCII record separator.
    */
   public static final String SEPARATOR_DEFAULT = "\036";

   public IQueryResult parse (String xml)
      throws IOException, ParseException, SearchEngineException;

   public IQueryResult parse (InputStream in)
      throws IOException, ParseException, SearchEngineException;

}
