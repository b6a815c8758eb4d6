package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;

/**
 * Stands in for the personal centre's web pages (personal_campaign_url, personal_lucky_url,
 * personal_assist_url): GET /personal/<page> serves stubs/data/personal/<page>.html as a page, or
 * 404 for a page that isn't there.
 */
public class PersonalHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String page = new File(ex.getRequestURI().getPath()).getName();
        File file = StandInServer.data("personal/" + page + ".html");
        if (!file.isFile()) {
            StandInServer.send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        StandInServer.send(ex, 200, "text/html; charset=utf-8", java.nio.file.Files.readAllBytes(file.toPath()));
    }
}
