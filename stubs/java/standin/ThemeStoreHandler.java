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
 * Stands in for the theme store (theme_store_url), which answers XML:
 * /themestore/theme.ashx[/Author|/same|/GuessLike] lists stubs/data/themestore/themes.txt
 * filtered by cid, kw (in the name) and author, newest first, paged by ps/pi;
 * theme.ashx/ThemeDetail?themeid=, theme.ashx/Count, theme.ashx/hotsearchkey (hotkeys.txt),
 * Theme.ashx/ThemeCat (categories.txt with their theme counts) and
 * mobilepay/orderlist.aspx, the orders of orders.txt for the request's sessionid (none without).
 */
public class ThemeStoreHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().toLowerCase();
        Map<String, String> p = StandInServer.params(ex);
        List<String[]> themes = rows("themes.txt");
        StringBuilder data = new StringBuilder();
        String pageInfo = "";
        if (path.endsWith("/themedetail")) {
            for (String[] t : themes) {
                if (t[0].equals(p.get("themeid"))) {
                    data.append("<item>").append(theme(t)).append(tag("descript", t[1] + " by " + t[3]))
                            .append(tag("size", t[6])).append(tag("author", t[3])).append(tag("cid", t[2]))
                            .append(tag("version", t[7])).append(tag("resstatus", "0"))
                            .append(tag("downloadurl", "http://127.0.0.1:" + StandInServer.PORT
                                    + "/themeshop/soft/download.aspx?Identifier=" + t[0]))
                            .append("<preview>").append(tag("url", img(t[0], "p1"))).append(tag("url", img(t[0], "p2")))
                            .append("</preview></item>");
                }
            }
        } else if (path.endsWith("/hotsearchkey")) {
            for (String k : Files.readAllLines(StandInServer.data("themestore/hotkeys.txt").toPath(), StandardCharsets.UTF_8)) {
                data.append("<item>").append(tag("key", k.trim())).append("</item>");
            }
        } else if (path.endsWith("/themecat")) {
            for (String[] c : rows("categories.txt")) {
                int n = 0;
                for (String[] t : themes) {
                    n += t[2].equals(c[0]) ? 1 : 0;
                }
                data.append("<item>").append(tag("id", c[0])).append(tag("pid", "0")).append(tag("type", "1"))
                        .append(tag("name", c[1])).append(tag("objnum", "" + n)).append(tag("coverurl", img(c[0], "cover")))
                        .append("</item>");
            }
        } else if (path.endsWith("/count")) {
            data.append("<item>").append(tag("count", "" + themes.size())).append("</item>");
        } else {
            boolean orders = path.endsWith("/orderlist.aspx");
            List<String[]> hits = new ArrayList<String[]>();
            for (String[] t : orders ? rows("orders.txt") : themes) {
                if (orders ? t[0].equals(p.get("sessionid"))
                        : (p.get("cid") == null || t[2].equals(p.get("cid")))
                        && (p.get("kw") == null || t[1].toLowerCase().contains(p.get("kw").toLowerCase()))
                        && (p.get("author") == null || t[3].equals(p.get("author")))) {
                    hits.add(0, t);
                }
            }
            int ps = num(p.get("ps"), 10), pi = Math.max(1, num(p.get("pi"), 1));
            pageInfo = "<pageinfo>" + tag("recordnum", "" + hits.size()) + tag("pagesize", "" + ps)
                    + tag("pageindex", "" + pi) + tag("pagenum", "" + ((hits.size() + ps - 1) / ps)) + "</pageinfo>";
            for (int i = (pi - 1) * ps; i < Math.min(hits.size(), pi * ps); i++) {
                String[] t = hits.get(i);
                data.append("<item>");
                if (orders) {
                    String name = "";
                    for (String[] th : themes) {
                        name = th[0].equals(t[1]) ? th[1] : name;
                    }
                    data.append(tag("resid", t[1])).append(tag("resname", name)).append(tag("paytime", t[2]))
                            .append(tag("price", t[3])).append(tag("restype", t[4])).append(tag("previewurl", img(t[1], "p1")))
                            .append(tag("downloadurl", "http://127.0.0.1:" + StandInServer.PORT
                                    + "/themeshop/soft/download.aspx?Identifier=" + t[1]));
                } else {
                    data.append(theme(t));
                }
                data.append("</item>");
            }
        }
        StandInServer.sendText(ex, "text/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><root><result>" + pageInfo
                + "<data>" + data + "</data></result></root>");
    }

    private static String theme(String[] t) {
        return tag("id", t[0]) + tag("name", t[1]) + tag("coinprice", t[4]) + tag("downnum", t[5])
                + tag("diggnum", "0") + tag("starnum", "0") + tag("postersurl", img(t[0], "s"))
                + tag("largepostersurl", img(t[0], "l"));
    }

    private static String img(String id, String kind) {
        return "http://127.0.0.1:" + StandInServer.PORT + "/themestore/img/" + id + "_" + kind + ".png";
    }

    private static String tag(String name, String value) {
        return "<" + name + ">" + value.replace("&", "&amp;").replace("<", "&lt;") + "</" + name + ">";
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return def;
        }
    }

    /** The rows of a data file, split at "|", comments left out. */
    static List<String[]> rows(String name) throws IOException {
        List<String[]> rows = new ArrayList<String[]>();
        for (String line : Files.readAllLines(StandInServer.data((name.startsWith("themeshop") ? "" : "themestore/") + name).toPath(),
                StandardCharsets.UTF_8)) {
            if (line.trim().length() > 0 && !line.startsWith("#")) {
                rows.add(line.trim().split("\\|"));
            }
        }
        return rows;
    }
}
