package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in server: the one small program that answers the launcher's server calls on
 * 127.0.0.1:8080, where the string resources point each base URL. One handler per path that
 * the code calls; each reads its own data files under stubs/data and computes the answer from
 * the request. Tests start it in-process; by hand:
 * mvn -q compile exec:java -Dexec.mainClass=standin.StandInServer
 */
public final class StandInServer {

    public static final int PORT = 8080;

    private static final Map<String, HttpHandler> HANDLERS = new LinkedHashMap<String, HttpHandler>();

    private static HttpServer server;

    private StandInServer() {
    }

    /** One line a path: the path and its handler. */
    static {
        HANDLERS.put("/soft/", new SoftUpdateHandler());
        HANDLERS.put("/swapwallpaper/", new SwapWallpaperHandler());
        HANDLERS.put("/nav/", new NavSiteHandler());
        HANDLERS.put("/search/", new HotWordHandler());
        HANDLERS.put("/appsearch/", new AppSearchHandler());
        HANDLERS.put("/personal/", new PersonalHandler());
        HANDLERS.put("/themestore/", new ThemeStoreHandler());
        HANDLERS.put("/themeshop/", new ThemeShopHandler());
        HANDLERS.put("/weather/", new WeatherHandler());
        HANDLERS.put("/widget/", new WidgetShopHandler());
    }

    /** Starts the server on 127.0.0.1:8080 (once) and returns it. */
    public static synchronized HttpServer start() throws IOException {
        if (server == null) {
            // the port of a server just stopped can take a moment to be free again
            for (int tries = 0; server == null; tries++) {
                try {
                    server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
                } catch (java.net.BindException e) {
                    if (tries == 100) {
                        throw e;
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException ie) {
                        throw e;
                    }
                }
            }
            for (Map.Entry<String, HttpHandler> e : HANDLERS.entrySet()) {
                server.createContext(e.getKey(), e.getValue());
            }
            server.start();
        }
        return server;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** A data file under stubs/data (or the folder that -Dstandin.data names). */
    public static File data(String name) {
        return new File(System.getProperty("standin.data", "stubs/data"), name);
    }

    /** The query and form parameters of a request. */
    public static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> map = new HashMap<String, String>();
        String q = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : ((q == null ? "" : q) + "&" + body).split("&")) {
            int i = part.indexOf('=');
            if (i > 0) {
                map.put(URLDecoder.decode(part.substring(0, i), "UTF-8"),
                        URLDecoder.decode(part.substring(i + 1), "UTF-8"));
            }
        }
        return map;
    }

    public static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void sendText(HttpExchange ex, String type, String text) throws IOException {
        send(ex, 200, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static void sendFile(HttpExchange ex, File f) throws IOException {
        if (!f.isFile()) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            send(ex, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
        }
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("stand-in server on http://127.0.0.1:" + PORT + "/ " + HANDLERS.keySet());
    }
}
