package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

/**
 * Stands in for the plugin download server (plugin_download_url): GET /soft/download?pkg=<package>
 * answers the plugin file stubs/data/soft/download/<package>.jar, or 404 when there is none.
 */
public class PluginDownloadHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String pkg = StandInServer.params(ex).get("pkg");
        if (pkg == null || !pkg.matches("[A-Za-z0-9_.]+")) {
            StandInServer.send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        StandInServer.sendFile(ex, StandInServer.data("soft/download/" + pkg + ".jar"));
    }
}
