package no.zenlara.ds.search.http;

import java.net.MalformedURLException;
import java.net.URL;

import no.zenlara.ds.common.FastRuntimeException;
import no.zenlara.ds.search.AbstractFastSearchEngineFactory;
import no.zenlara.ds.search.IFastSearchEngine;

public class HttpSearchEngineFactory extends AbstractFastSearchEngineFactory {

    public static final String ENCODER_PROPERTY = "no.zenlara.ds.search.http.encoderclass";

    /**
     * The system property takes priority over the argument. This returns null when neither is set,
     * so the engine keeps its default encoder. The class needs a public no-argument constructor,
     * and any creation failure becomes FastRuntimeException.
     */
    private final DSURLEncoder getEncoder(String urlEncoderClassName) {

            /* give property priority over parameter */
        String encoderClassName =
            System.getProperty(ENCODER_PROPERTY, urlEncoderClassName);

        if (encoderClassName == null) {
            return null;
        }

        try {
            Class enc = Class.forName(encoderClassName);
            return (DSURLEncoder) enc.newInstance();
        } catch (Exception e) {
            throw new FastRuntimeException(this + " could not create instance of encoder class " + encoderClassName + ", got " + e);
        }
    }


    public HttpSearchEngineFactory() {
        /* empty */
    }

    /**
       Creates a new search engine for the given URL (url and port to the
       fastserver).
    */

    public IFastSearchEngine createSearchEngine(String url) throws MalformedURLException {
        return createSearchEngine(url, null);
    }


    /**
       Creates a new search engine for the given URL (url and port to the
       fastserver) and url encoder class.
    */

    public IFastSearchEngine createSearchEngine(String url, String urlEncoderClassName)
        throws MalformedURLException {
        // The engine gets no cluster or collections, and the URL's path is replaced by /cgi-bin/.
        HttpSearchEngine engine = new HttpSearchEngine(new URL(url));
        DSURLEncoder encoder = getEncoder(urlEncoderClassName);

        if (encoder != null) {
            engine.setEncoder(encoder);
        }

        return engine;
    }
}
