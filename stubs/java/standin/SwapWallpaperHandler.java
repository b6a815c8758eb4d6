package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the wallpaper swap server (swap_wallpaper_url):
 * GET /swapwallpaper/list?pageSize=N[&Tagid=a|b] answers {"errorCode":0,"wallpapers":[...]}
 * with the first N wallpapers of stubs/data/swapwallpaper/wallpapers.txt (lines
 * "id|typeId|picture|description") of the given types (all when no Tagid);
 * GET /swapwallpaper/image/<picture> answers that picture file.
 */
public class SwapWallpaperHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/swapwallpaper/image/")) {
            String name = path.substring("/swapwallpaper/image/".length());
            if (!name.matches("[A-Za-z0-9_.-]+")) {
                StandInServer.send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            StandInServer.sendFile(ex, StandInServer.data("swapwallpaper/" + name));
            return;
        }
        Map<String, String> params = StandInServer.params(ex);
        int pageSize = params.containsKey("pageSize") ? Integer.parseInt(params.get("pageSize")) : 20;
        List<String> types = params.containsKey("Tagid") ? Arrays.asList(params.get("Tagid").split("\\|")) : null;
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/swapwallpaper/image/";
        StringBuilder sb = new StringBuilder("{\"errorCode\":0,\"wallpapers\":[");
        int n = 0;
        File data = StandInServer.data("swapwallpaper/wallpapers.txt");
        for (String line : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
            String[] f = line.split("\\|", 4);
            if (f.length < 4 || (types != null && !types.contains(f[1])) || n >= pageSize) {
                continue;
            }
            sb.append(n++ == 0 ? "" : ",").append("{\"id\":").append(f[0]).append(",\"typeId\":\"").append(f[1])
                    .append("\",\"url\":\"").append(base).append(f[2]).append("\",\"description\":\"")
                    .append(f[3].replace("\\", "\\\\").replace("\"", "\\\"")).append("\"}");
        }
        StandInServer.sendText(ex, "application/json", sb.append("]}").toString());
    }
}
