package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the weather SDK's weather server (weather_url), from stubs/data/weather/cities.txt
 * (lines "code|name|latitude|longitude|temperature|sky").
 * GET /weather/now?code= answers "code|name|temperature|sky" of that city, 404 for an unknown code.
 * GET /weather/city?lat=&lon= answers "code|name" of the nearest city within 2 degrees, else nothing.
 */
public class WeatherHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> params = StandInServer.params(ex);
        List<String[]> cities = new ArrayList<String[]>();
        for (String line : Files.readAllLines(StandInServer.data("weather/cities.txt").toPath(), StandardCharsets.UTF_8)) {
            String[] f = line.trim().split("\\|");
            if (f.length == 6 && !line.startsWith("#")) {
                cities.add(f);
            }
        }
        if (path.endsWith("/now")) {
            for (String[] f : cities) {
                if (f[0].equals(params.get("code"))) {
                    StandInServer.sendText(ex, "text/plain", f[0] + "|" + f[1] + "|" + f[4] + "|" + f[5]);
                    return;
                }
            }
            StandInServer.send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String answer = "";
        try {
            double lat = Double.parseDouble(params.get("lat"));
            double lon = Double.parseDouble(params.get("lon"));
            double best = 2 * 2;
            for (String[] f : cities) {
                double d = Math.pow(Double.parseDouble(f[2]) - lat, 2) + Math.pow(Double.parseDouble(f[3]) - lon, 2);
                if (d <= best) {
                    best = d;
                    answer = f[0] + "|" + f[1];
                }
            }
        } catch (RuntimeException e) {
            answer = "";
        }
        StandInServer.sendText(ex, "text/plain", answer);
    }
}
