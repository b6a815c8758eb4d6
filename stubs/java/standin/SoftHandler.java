package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/**
 * Stands in for the software update server (soft_update_url): GET /soft/update?pkg=&versionCode=
 * answers the newest release of pkg in data/soft/versions.txt that is newer than versionCode, as
 * three lines (versionCode, versionName, download URL), or nothing when the caller is up to date.
 */
public class SoftHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = StandInServer.params(ex);
        String pkg = p.get("pkg");
        int installed = Integer.parseInt(p.getOrDefault("versionCode", "0"));
        String[] newest = null;
        for (String line : Files.readAllLines(StandInServer.data("soft/versions.txt").toPath(), StandardCharsets.UTF_8)) {
            String[] f = line.trim().split("\\s+");
            if (line.startsWith("#") || f.length < 4 || !f[0].equals(pkg)) {
                continue;
            }
            int code = Integer.parseInt(f[1]);
            if (code > installed && (newest == null || code > Integer.parseInt(newest[1]))) {
                newest = f;
            }
        }
        String host = "http://127.0.0.1:" + StandInServer.PORT;
        StandInServer.sendText(ex, "text/plain",
                newest == null ? "" : newest[1] + "\n" + newest[2] + "\n" + host + newest[3] + "\n");
    }
}
