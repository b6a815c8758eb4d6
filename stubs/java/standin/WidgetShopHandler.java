package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;

/**
 * Stands in for the widget shop's file server (widget_shop_url): GET /widget/download/<file>
 * and GET /widget/preview/<file> serve stubs/data/widget/<file> (widget APKs, .jar plugins and
 * preview pictures), 404 for a file that is not there.
 */
public class WidgetShopHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String[] parts = path.split("/");
        if (parts.length == 4 && ("download".equals(parts[2]) || "preview".equals(parts[2]))) {
            StandInServer.sendFile(ex, StandInServer.data("widget/" + new File(parts[3]).getName()));
            return;
        }
        StandInServer.send(ex, 404, "text/plain", new byte[0]);
    }
}
