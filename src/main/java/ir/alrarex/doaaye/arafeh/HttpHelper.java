/*
 * Sends the pairs as a form body in a 15-second POST and reads the whole reply.
 */
package ir.alrarex.doaaye.arafeh;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Posts name=value pairs to the app's server and returns the reply body, or null on any failure.
 * The system property "app.server" (e.g. http://127.0.0.1:8080) replaces the scheme and host of
 * every URL; without it the URLs go out as written.
 */
class HttpHelper {

    static String request(String url, List<NameValuePair> params) {
        String server = System.getProperty("app.server");
        // Keeps everything from the first slash after the host, that is the path and query, and
        // puts the server value in front. The URL must therefore have a path after its host.
        if (server != null)
            url = server + url.substring(url.indexOf('/', url.indexOf("//") + 2));
        try {
            StringBuilder body = new StringBuilder();
            if (params != null)
                for (NameValuePair pair : params) {
                    if (body.length() > 0)
                        body.append('&');
                    // Names and values are URL-encoded as UTF-8, and a null value is sent as
                    // empty.
                    body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
                }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // Any status other than 200 gives null, the same as a network failure.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
                return null;
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read answers -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; )
                reply.write(buffer, 0, n);
            in.close();
            return reply.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
