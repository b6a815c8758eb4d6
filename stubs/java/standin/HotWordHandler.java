package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * Stands in for the hot-word and search-plugin server (hotword_server_url), data under
 * stubs/data/search:
 * GET /search/hotwords answers the words of hotwords.txt (lines "type TAB title TAB url TAB
 * identifier") as [{title,url,type,identifier}], at most count of them when asked;
 * GET /search/interval answers the two numbers of interval.txt (seconds between hot-word
 * fetches, between search-update checks) as [a,b];
 * GET /search/update answers the newest package of update.txt (lines "fileId file") whose file
 * is there as {hasUpdate,fileId,downloadUrl}; GET /search/download/<file> serves the file.
 */
public class HotWordHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/search/download/")) {
            String name = new File(path.substring("/search/download/".length())).getName();
            StandInServer.sendFile(ex, StandInServer.data("search/" + name));
        } else if (path.equals("/search/hotwords")) {
            String count = StandInServer.params(ex).get("count");
            int max = count == null ? Integer.MAX_VALUE : Integer.parseInt(count);
            StringBuilder json = new StringBuilder("[");
            int n = 0;
            for (String line : read("search/hotwords.txt")) {
                String[] f = (line + "\t ").split("\t");
                if (f.length < 4 || n >= max) {
                    continue;
                }
                json.append(n++ > 0 ? "," : "").append("{\"type\":").append(NavSiteHandler.quote(f[0]))
                        .append(",\"title\":").append(NavSiteHandler.quote(f[1]))
                        .append(",\"url\":").append(NavSiteHandler.quote(f[2]))
                        .append(",\"identifier\":").append(NavSiteHandler.quote(f[3].trim())).append("}");
            }
            StandInServer.sendText(ex, "application/json", json.append("]").toString());
        } else if (path.equals("/search/interval")) {
            String[] f = read("search/interval.txt").get(0).trim().split("\\s+");
            StandInServer.sendText(ex, "application/json", "[" + Integer.parseInt(f[0]) + "," + Integer.parseInt(f[1]) + "]");
        } else if (path.equals("/search/update")) {
            String answer = "{\"hasUpdate\":false}";
            for (String line : read("search/update.txt")) {
                String[] f = line.trim().split("\\s+");
                if (f.length == 2 && StandInServer.data("search/" + f[1]).isFile()) {
                    answer = "{\"hasUpdate\":true,\"fileId\":" + NavSiteHandler.quote(f[0]) + ",\"downloadUrl\":"
                            + NavSiteHandler.quote("http://127.0.0.1:" + StandInServer.PORT + "/search/download/" + f[1]) + "}";
                }
            }
            StandInServer.sendText(ex, "application/json", answer);
        } else {
            StandInServer.send(ex, 404, "text/plain", new byte[0]);
        }
    }

    private static List<String> read(String name) throws IOException {
        return Files.readAllLines(StandInServer.data(name).toPath(), StandardCharsets.UTF_8);
    }
}
