/*
 * Runs a plain search on an engine built from the URL in args[0], then gets engines for a cluster
 * and for a list of collections from a SearchFactory. A query with navigation and clustering
 * turned on feeds the navigator and cluster listings and two navigated queries built with
 * Navigation. A misspelled query shows the query transformations and the resubmission. The end
 * provokes an unknown-parameter error and a connection to a port with nothing listening.
 */
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Iterator;

import no.zenlara.ds.search.BaseParameter;
import no.zenlara.ds.search.FastSearchEngineFactory;
import no.zenlara.ds.search.IAdjustmentGroup;
import no.zenlara.ds.search.ICluster;
import no.zenlara.ds.search.IClusterNode;
import no.zenlara.ds.search.IDocumentSummary;
import no.zenlara.ds.search.IFastSearchEngine;
import no.zenlara.ds.search.IModifier;
import no.zenlara.ds.search.INavigator;
import no.zenlara.ds.search.IQuery;
import no.zenlara.ds.search.IQueryResult;
import no.zenlara.ds.search.IQueryTransformation;
import no.zenlara.ds.search.ISearchFactory;
import no.zenlara.ds.search.ModifyMode;
import no.zenlara.ds.search.Navigation;
import no.zenlara.ds.search.NoSuchParameterException;
import no.zenlara.ds.search.Query;
import no.zenlara.ds.search.SearchEngineException;
import no.zenlara.ds.search.SearchFactory;
import no.zenlara.ds.search.SearchParameter;

/**
 * Searches through a query server: an engine from its URL (argument) and engines found through the
 * config server at the default address; hits past the first page, navigators and a drill-down,
 * clusters, query transformations, and two failures.
 */
public class SearchExample {

    public static void main(String[] args) throws Exception {
        IFastSearchEngine engine = FastSearchEngineFactory.newInstance().createSearchEngine(args[0]);
        IQueryResult result = engine.search("search");
        System.out.println("\"search\": " + result.getDocCount() + " hits, max rank " + result.getMaxRank());
        // Reads a hit past the first page and two of its summary fields, title and url.
        IDocumentSummary hit = result.getDocument(12);
        System.out.println("hit 12: " + hit.getSummaryField("title").getSummary() + " (" + hit.getSummaryField("url").getSummary() + ")");

        ISearchFactory factory = SearchFactory.newInstance();
        System.out.println("clusters: " + Arrays.asList(factory.getClusters()) + ", collections: " + Arrays.asList(factory.getCollections()));
        IFastSearchEngine clusterEngine = factory.createSearchEngine("webcluster");
        IFastSearchEngine newsEngine = factory.createSearchEngineForCollections(Arrays.asList("web", "news"));
        System.out.println(clusterEngine + "\n" + newsEngine);

        IQuery query = new Query("search");
        // Navigation and clustering must be on for the navigators and the cluster that are read
        // from this result below.
        query.getSearchParameters().setParameter(new SearchParameter(BaseParameter.NAVIGATION, true));
        query.getSearchParameters().setParameter(new SearchParameter(BaseParameter.CLUSTERING, true));
        result = clusterEngine.search(query);
        for (Iterator i = result.navigators(); i.hasNext();) {
            INavigator navigator = (INavigator) i.next();
            System.out.print("navigator " + navigator.getName() + " (" + navigator.getType() + "):");
            for (Iterator j = navigator.modifiers(); j.hasNext();) {
                IModifier modifier = (IModifier) j.next();
                System.out.print(" " + modifier.getName() + "=" + modifier.getCount());
            }
            System.out.println();
        }
        IModifier site = result.getNavigator("sitenavigator").getModifier("research.net");
        Navigation navigation = new Navigation();
        // add(navigator) returns the navigator's adjustment group, and the modifier is added to
        // that group; createNavigatedQuery then builds the drill-down query from the original
        // query.
        navigation.add(site.getNavigator()).add(site);
        IQueryResult drilled = clusterEngine.search(navigation.createNavigatedQuery(query));
        System.out.println("drill into site research.net (" + site.getCount() + "): " + drilled.getDocCount() + " hits");
        IModifier year = result.getNavigator("yearnavigator").getModifier("2005");
        navigation = new Navigation();
        IAdjustmentGroup years = navigation.add(year.getNavigator());
        // Unlike the site drill-down, this modifier is added with an explicit ModifyMode; the
        // printed filterterm parameter shows what the navigated query sends.
        years.add(ModifyMode.INCLUDE_ABOVE, year);
        IQuery fromYear = navigation.createNavigatedQuery(query);
        System.out.println("filter " + fromYear.getStringParameter("rpf_navigation:filterterm") + ": "
                           + clusterEngine.search(fromYear).getDocCount() + " hits");

        // The cluster tree comes from CLUSTERING being set on the query; each top node prints its
        // first document and its subnodes' counts.
        ICluster cluster = result.getCluster();
        for (Iterator i = cluster.nodes(); i.hasNext();) {
            IClusterNode node = (IClusterNode) i.next();
            System.out.print("cluster " + node.getName() + " " + node.documentCount() + " docs, first: "
                             + node.getDocument(1).getSummaryField("title").getSummary() + ";");
            for (Iterator j = node.subnodes(); j.hasNext();) {
                IClusterNode sub = (IClusterNode) j.next();
                System.out.print(" " + sub.getName() + "=" + sub.documentCount());
            }
            System.out.println();
        }

        // A misspelled query, so the transformations and the resubmit flag printed below have
        // something to show.
        result = newsEngine.search("Serch");
        System.out.println("\"Serch\": " + result.getDocCount() + " hits, resubmitted: " + result.hasBeenResubmitted());
        for (Iterator i = result.getQueryTransformations(false).getAllQueryTransformations().iterator(); i.hasNext();) {
            IQueryTransformation qt = (IQueryTransformation) i.next();
            System.out.println("  " + qt.getName() + " " + qt.getAction() + ": " + qt.getQuery());
        }
        // The boolean chooses the transformation set: false for the listing above, true for the
        // query submitted after the resubmit.
        System.out.println("  submitted after resubmit: " + result.getQueryTransformations(true).getSubmittedQuery());

        try {
            // An unset name makes getStringParameter throw NoSuchParameterException.
            query.getStringParameter("nosuchparameter");
        } catch (NoSuchParameterException e) {
            System.out.println("unknown parameter: " + e.getMessage());
        }
        // Port 0 lets the system pick a free port, and the socket closes at the end of the block.
        // That port most likely has no listener when the engine below connects, so search fails
        // with SearchEngineException.
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        try {
            FastSearchEngineFactory.newInstance().createSearchEngine("http://localhost:" + closed + "/").search("search");
        } catch (SearchEngineException e) {
            System.out.println("unreachable server: " + e.getMessage());
        }
    }
}
