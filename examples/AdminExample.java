/*
 * Builds one proxy per admin interface against the same server URL and prints the server's state.
 * It then creates a collection, gives it a pipeline, puts it in a new search index and adds that
 * index to a cluster, printing after each stage. Next it takes those steps back in reverse order.
 * It ends by catching the exception from a call that names an unknown pipeline.
 */
import java.net.URL;

import no.zenlara.ds.admin.xmlrpc.IClusterAdmin;
import no.zenlara.ds.admin.xmlrpc.ICollectionAdmin;
import no.zenlara.ds.admin.xmlrpc.IPipelineAdmin;
import no.zenlara.ds.admin.xmlrpc.ISearchIndexAdmin;
import no.zenlara.ds.admin.xmlrpc.ISystemOverview;
import no.zenlara.faxrpc.FaxRpcRemoteException;
import no.zenlara.faxrpc.XmlRpcProxy;

/**
 * Administers a config server over XML-RPC: lists what it knows, adds a collection to a search
 * index in a cluster, undoes it, and shows a refused call. Argument: the server's URL.
 */
public class AdminExample {

    public static void main(String[] args) throws Exception {
        // args[0] is required; without it the array access throws before any remote call is made.
        URL url = new URL(args[0]);
        ISystemOverview overview = (ISystemOverview) XmlRpcProxy.create(ISystemOverview.class, url);
        IPipelineAdmin pipelines = (IPipelineAdmin) XmlRpcProxy.create(IPipelineAdmin.class, url);
        ICollectionAdmin collections = (ICollectionAdmin) XmlRpcProxy.create(ICollectionAdmin.class, url);
        ISearchIndexAdmin indices = (ISearchIndexAdmin) XmlRpcProxy.create(ISearchIndexAdmin.class, url);
        IClusterAdmin clusters = (IClusterAdmin) XmlRpcProxy.create(IClusterAdmin.class, url);

        System.out.println("search dispatchers: " + overview.getSearchDispatchers());
        System.out.println("content distributor: " + overview.getContentDistributor());
        System.out.println("pipelines: " + pipelines.getPipelines());
        System.out.println("clusters: " + overview.getClusters());
        System.out.println("webcluster collections: " + overview.getCollections("webcluster"));

        // Creation is two calls, start then finish, made in that order here and in ContentExample.
        collections.startCreateCollection("blog", "Blog posts");
        collections.finishCreateCollection("blog");
        collections.setPipeline("blog", "News");
        System.out.println("collections: " + overview.getCollections() + ", blog's pipeline: " + collections.getPipeline("blog"));
        indices.addSearchIndex("blogindex");
        indices.addToSearchIndex("blogindex", "blog");
        System.out.println("search indices: " + indices.getSearchIndices());
        // The next line reprints webcluster's collections so they can be compared with the listing
        // printed before blog was added.
        clusters.addSearchIndexToCluster("webcluster", "blogindex");
        System.out.println("webcluster collections: " + overview.getCollections("webcluster") + ", blog's cluster: " + overview.getCluster("blog"));

        // Undoes the setup in reverse: the index leaves the cluster, the collection leaves the
        // index, then the index and the collection are removed.
        clusters.removeSearchIndexFromCluster("webcluster", "blogindex");
        indices.removeFromSearchIndex("blogindex", "blog");
        indices.removeSearchIndex("blogindex");
        collections.removeCollection("blog", "Blog posts");
        System.out.println("undone: webcluster collections: " + overview.getCollections("webcluster") + ", collections: " + overview.getCollections() + ", search indices: " + indices.getSearchIndices());

        try {
            collections.setPipeline("web", "NoSuchPipeline");
        } catch (FaxRpcRemoteException e) {
            // The remote failure arrives as FaxRpcRemoteException; the code expects it to carry a
            // cause and prints that cause's message.
            System.out.println("refused, " + e.getClass().getSimpleName() + ": " + e.getCause().getMessage());
        }
    }
}
