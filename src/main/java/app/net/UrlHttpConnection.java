/*
 * Implements HttpConnection on top of a java.net URLConnection, which the constructor opens and
 * wraps with New Relic and Firebase Performance instrumentation. ConnectionFactory implements
 * DownloadValidator.ConnectionCreator and creates one connection per URL string, ignoring its
 * options. Most methods delegate straight to the wrapped connection. The HTTP-only calls first
 * check for HttpURLConnection, and execute connects.
 */
package app.net;

import download4.DownloadValidator;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

@Instrumented
public class UrlHttpConnection implements HttpConnection {


    protected URLConnection connection;

    /**
     * Has no members; both constructors accept it and never read it.
     */
    public static class ConnectionOptions {

    }

    public static class ConnectionFactory implements DownloadValidator.ConnectionCreator {
        public ConnectionFactory() {
            this(null);
        }

        public ConnectionFactory(ConnectionOptions params) {

        }

        @Override
        public HttpConnection createConnection(String url) throws IOException {
            return new UrlHttpConnection(url, null);
        }
    }


    @Override
    public boolean setRequestMethod(String method) throws ProtocolException {
        // Only an HttpURLConnection has a request method, so for any other URL scheme the call
        // changes nothing and returns false. It must run before execute, because a connected
        // HttpURLConnection rejects a new method.
        if (connection instanceof HttpURLConnection) {
            HttpURLConnection http = (HttpURLConnection) connection;
            http.setRequestMethod(method);
            return true;
        }
        return false;
    }

    @Override
    public int getResponseCode() throws IOException {
        // Returns 0 for non-HTTP connections, a value no HTTP status uses.
        if (connection instanceof HttpURLConnection) {
            HttpURLConnection http = (HttpURLConnection) connection;
            return http.getResponseCode();
        }
        return 0;
    }

    public UrlHttpConnection(String path, ConnectionOptions params) throws IOException {
        this(new URL(path), params);
    }

    public UrlHttpConnection(URL url, ConnectionOptions params) throws IOException {
        connection = (URLConnection) FirebasePerfUrlConnection.instrument(URLConnectionInstrumentation.openConnection(url.openConnection()));
    }

    @Override
    public boolean isLengthAllowed(String path, long length) {
        // Returns false for every path and length.
        return false;
    }

    @Override
    public String getHeaderField(String name) {
        return connection.getHeaderField(name);
    }

    public void closeStream() {
        // Calling getInputStream here connects first if execute was not called. An IOException
        // from opening or closing is swallowed, so this method reports no I/O failure.
        try {
            connection.getInputStream().close();
        } catch(IOException ioe) {
            // ignore.
        }
    }

    public void addRequestProperty(String field, String newValue) {
        // Must run before execute, because URLConnection throws IllegalStateException once
        // connected.
        connection.addRequestProperty(field, newValue);
    }

    @Override
    public void execute() throws IOException {
        connection.connect();
    }

    public Map<String, List<String>> getRequestProperties() {
        return connection.getRequestProperties();
    }

    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }

    public Map<String, List<String>> getHeaderFields() {
        return connection.getHeaderFields();
    }
}
