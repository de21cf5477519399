/*
 * Defines one HTTP exchange as request setup (properties and method), an execute step, and
 * response reading (status code, headers, body stream and closing it), plus a per-path length
 * check whose policy each implementation decides.
 */
package app.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

public interface HttpConnection {
    Map<String, List<String>> getHeaderFields();
    String getHeaderField(String name);
    boolean isLengthAllowed(String path, long length);
    void closeStream();

    Map<String, List<String>> getRequestProperties();
    void addRequestProperty(String field, String newValue);

    boolean setRequestMethod(String method) throws ProtocolException;


    void execute() throws IOException;
    int getResponseCode() throws IOException;

    InputStream getInputStream() throws IOException;
}
