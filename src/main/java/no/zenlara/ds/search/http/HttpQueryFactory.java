package no.zenlara.ds.search.http;

import no.zenlara.ds.search.AbstractQueryFactory;

/**
 * This query factory currently does not have any special functionality
 * beyond the AbstractQueryFactory.
 */

public class HttpQueryFactory extends AbstractQueryFactory {
}
