package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/**
 * Stands in for the software update server (soft_update_url) and its downloads.
 * GET /soft/update?pkg=&versionCode= answers the newest version of pkg listed in
 * stubs/data/soft/versions.txt (lines "pkg versionCode versionName file") as three lines
 * (versionCode, versionName, download URL), or nothing when the caller has it already.
 * GET /soft/download/<file> serves stubs/data/soft/<file> (app_store_download_url names pandaspace.apk),
 * and GET /soft/download?pkg=<package> (plugin_download_url) the plugin stubs/data/soft/download/<package>.jar.
 */
public class SoftUpdateHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> params = StandInServer.params(ex);
        if (path.startsWith("/soft/download/")) {
            String name = new File(path.substring("/soft/download/".length())).getName();
            StandInServer.sendFile(ex, StandInServer.data("soft/" + name));
            return;
        }
        if (path.equals("/soft/download")) {
            String pkg = params.get("pkg");
            StandInServer.sendFile(ex, StandInServer.data("soft/download/" + new File(pkg == null ? "" : pkg).getName() + ".jar"));
            return;
        }
        String pkg = params.get("pkg");
        int have;
        try {
            have = Integer.parseInt(params.get("versionCode"));
        } catch (NumberFormatException e) {
            have = 0;
        }
        String[] best = null;
        for (String line : Files.readAllLines(StandInServer.data("soft/versions.txt").toPath(), StandardCharsets.UTF_8)) {
            String[] f = line.trim().split("\\s+");
            if (f.length == 4 && f[0].equals(pkg) && Integer.parseInt(f[1]) > have
                    && (best == null || Integer.parseInt(f[1]) > Integer.parseInt(best[1]))) {
                best = f;
            }
        }
        String answer = best == null ? "" : best[1] + "\n" + best[2] + "\nhttp://127.0.0.1:" + StandInServer.PORT
                + "/soft/download/" + best[3] + "\n";
        StandInServer.sendText(ex, "text/plain", answer);
    }
}
