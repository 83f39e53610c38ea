// Stand-in for the app's server, which can't be had here: a small HTTP server (JDK only) that
// answers GET /api/v2/initial-request with the stored data of the bundle named in the X-BUNDLE
// header (data/bundles/<bundle>.json, its {base} replaced by this server's address) and serves
// the files that the data names from data/files. Run it from the project's root with
// `java stubs/server/AppServer.java`; the tests start it in-process.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AppServer {

    /** The port of the app's server_url setting. */
    public static final int PORT = 8765;

    public static HttpServer start(Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/api/v2/initial-request", exchange -> {
            String bundle = exchange.getRequestHeaders().getFirst("X-BUNDLE");
            Path file = data.resolve("bundles").resolve(bundle + ".json");
            if (bundle == null)
                send(exchange, 400, "text/plain", "X-BUNDLE is missing".getBytes(StandardCharsets.UTF_8));
            else if (!file.normalize().getParent().equals(data.resolve("bundles")) || !Files.isRegularFile(file))
                send(exchange, 404, "text/plain", ("Unknown bundle " + bundle).getBytes(StandardCharsets.UTF_8));
            else {
                String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
                String json = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("{base}", base);
                send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/files/", exchange -> {
            Path files = data.resolve("files");
            Path file = files.resolve(exchange.getRequestURI().getPath().substring("/files/".length())).normalize();
            if (!file.startsWith(files) || !Files.isRegularFile(file))
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            else {
                String type = URLConnection.guessContentTypeFromName(file.toString());
                send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
            }
        });
        server.start();
        return server;
    }

    /** Sends the whole body with its Content-Length. */
    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        start(Paths.get(args.length > 0 ? args[0] : "stubs/server/data").toAbsolutePath().normalize());
        System.out.println("App server on http://localhost:" + PORT + "/");
    }
}
