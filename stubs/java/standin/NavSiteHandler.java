package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stands in for the navigation site server (nav_server_url).
 * GET /nav/sites?count=N answers the first N sites of stubs/data/nav/sites.txt (lines
 * "name TAB url TAB icon file") as [{name,url,icon}], icon being the address of the icon;
 * GET /nav/icon/<file> serves stubs/data/nav/icons/<file>.
 */
public class NavSiteHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/nav/icon/")) {
            String name = new File(path.substring("/nav/icon/".length())).getName();
            StandInServer.sendFile(ex, StandInServer.data("nav/icons/" + name));
            return;
        }
        int count;
        try {
            count = Integer.parseInt(StandInServer.params(ex).get("count"));
        } catch (NumberFormatException e) {
            count = Integer.MAX_VALUE;
        }
        StringBuilder json = new StringBuilder("[");
        int n = 0;
        for (String line : Files.readAllLines(StandInServer.data("nav/sites.txt").toPath(), StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            if (f.length < 3 || n >= count) {
                continue;
            }
            json.append(n++ > 0 ? "," : "").append("{\"name\":").append(quote(f[0]))
                    .append(",\"url\":").append(quote(f[1]))
                    .append(",\"icon\":").append(quote("http://127.0.0.1:" + StandInServer.PORT + "/nav/icon/" + f[2]))
                    .append("}");
        }
        StandInServer.sendText(ex, "application/json", json.append("]").toString());
    }

    /** The text as a JSON string. */
    static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                b.append('\\').append(c);
            } else if (c < 0x20) {
                b.append(String.format("\\u%04x", (int) c));
            } else {
                b.append(c);
            }
        }
        return b.append('"').toString();
    }
}
