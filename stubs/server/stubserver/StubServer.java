package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the maker's config and stats server (not the maker's code). On 127.0.0.1:
 * - POST /android3221289.php?action=PACKAGE with no pairs, or with EcoNumber: answers config.json
 *   (kept beside this file), with ${server} replaced by this server's address;
 * - the same with other name=value pairs: a stats post, recorded (posts()) and printed;
 * - GET /res/...: the project's own files under res/ (the banner and push images).
 * Run alone from the project root: java stubs/server/stubserver/StubServer.java [port]
 */
public class StubServer {

    public volatile String config;
    private final List<String> posts = Collections.synchronizedList(new ArrayList<String>());
    private final HttpServer server;

    private StubServer(int port) throws IOException {
        config = new String(Files.readAllBytes(Paths.get("stubs/server/stubserver/config.json")), StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The stats posts received so far, each as name=value. */
    public List<String> posts() {
        synchronized (posts) {
            return new ArrayList<String>(posts);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] reply;
        int status = 200;
        if (path.startsWith("/res/") && !path.contains("..")) {
            Path file = Paths.get(path.substring(1));
            if (Files.isRegularFile(file)) {
                reply = Files.readAllBytes(file);
            } else {
                status = 404;
                reply = new byte[0];
            }
        } else {
            List<String> pairs = new ArrayList<String>();
            for (String pair : read(exchange.getRequestBody()).split("&"))
                if (!pair.isEmpty())
                    pairs.add(URLDecoder.decode(pair, "UTF-8"));
            if (pairs.isEmpty() || pairs.get(0).startsWith("EcoNumber=")) {
                reply = config.replace("${server}", url()).getBytes(StandardCharsets.UTF_8);
            } else {
                for (String pair : pairs) {
                    posts.add(pair);
                    System.out.println("stats: " + pair);
                }
                reply = "ok".getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply);
        out.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; )
            bytes.write(buffer, 0, n);
        return bytes.toString("UTF-8");
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server at " + stub.url() + "; run the app with -Dapp.server=" + stub.url());
    }
}
