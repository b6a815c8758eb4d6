package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stands in for the app search server (app_search_server_url).
 * GET /appsearch/?kw=word answers the apps of stubs/data/appsearch/apps.txt (lines "package TAB
 * name TAB size") whose name or package holds the word, any case, as [{identifier,name,size,url}];
 * GET /appsearch/download/<file> serves stubs/data/appsearch/<file>.
 */
public class AppSearchHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/appsearch/download/")) {
            String name = new File(path.substring("/appsearch/download/".length())).getName();
            StandInServer.sendFile(ex, StandInServer.data("appsearch/" + name));
            return;
        }
        String kw = StandInServer.params(ex).get("kw");
        kw = kw == null ? "" : kw.trim().toLowerCase();
        StringBuilder json = new StringBuilder("[");
        int n = 0;
        for (String line : Files.readAllLines(StandInServer.data("appsearch/apps.txt").toPath(), StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            if (f.length < 3 || kw.isEmpty()
                    || !(f[1].toLowerCase().contains(kw) || f[0].toLowerCase().contains(kw))) {
                continue;
            }
            json.append(n++ > 0 ? "," : "").append("{\"identifier\":").append(NavSiteHandler.quote(f[0]))
                    .append(",\"name\":").append(NavSiteHandler.quote(f[1]))
                    .append(",\"size\":").append(NavSiteHandler.quote(f[2]))
                    .append(",\"url\":").append(NavSiteHandler.quote("http://127.0.0.1:" + StandInServer.PORT
                            + "/appsearch/download/" + f[0] + ".apk")).append("}");
        }
        StandInServer.sendText(ex, "application/json", json.append("]").toString());
    }
}
