package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the theme shop's JSON server (theme_shop_home_url, theme_shop_comment_url):
 * /themeshop/android/getdata.aspx?action=3 lists stubs/data/themeshop/campaigns.txt;
 * /themeshop/Service/GetComment.aspx pages the comments of a ResourceID (comments.txt and those
 * posted since the start); POST /themeshop/Service/GetData.aspx (act=201) adds a comment when
 * uinSign is the Base64 MD5 of SID + SACCOUNT + salt; /themeshop/soft/chlsoft.aspx?act=5 counts a statistic
 * per resId and answers the count; /themeshop/soft/download.aspx?Identifier= serves
 * stubs/data/themeshop/&lt;Identifier&gt;.apk, else &lt;Identifier&gt;.zip (a theme package).
 */
public class ThemeShopHandler implements HttpHandler {

    private final List<String[]> posted = new ArrayList<String[]>();

    private static final Map<String, Integer> stats = new java.util.HashMap<String, Integer>();

    /** How many statistics of resId/identifier came in since the start. */
    public static synchronized int statCount(String key) {
        return stats.containsKey(key) ? stats.get(key) : 0;
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().toLowerCase();
        Map<String, String> p = StandInServer.params(ex);
        StringBuilder json = new StringBuilder();
        if (path.endsWith("/soft/download.aspx")) {
            String name = "themeshop/" + new java.io.File(p.get("Identifier")).getName();
            java.io.File apk = StandInServer.data(name + ".apk");
            StandInServer.sendFile(ex, apk.isFile() ? apk : StandInServer.data(name + ".zip"));
            return;
        } else if (path.endsWith("/getdata.aspx") && "3".equals(p.get("action"))) {
            json.append("{\"Code\":0,\"Msg\":\"\",\"Result\":{\"items\":[");
            List<String[]> rows = ThemeStoreHandler.rows("themeshop/campaigns.txt");
            for (int i = 0; i < rows.size(); i++) {
                String[] c = rows.get(i);
                json.append(i > 0 ? "," : "").append("{\"name\":").append(q(c[0])).append(",\"detailUrl\":").append(q(c[1]))
                        .append(",\"iconUrl\":").append(q(c[2])).append(",\"flag\":").append(c[3]).append('}');
            }
            json.append("]}}");
        } else if (path.endsWith("/service/getcomment.aspx")) {
            List<String[]> hits = new ArrayList<String[]>();
            List<String[]> all = ThemeStoreHandler.rows("themeshop/comments.txt");
            all.addAll(posted);
            for (String[] c : all) {
                if (c[0].equals(p.get("ResourceID"))) {
                    hits.add(0, c);
                }
            }
            int ps = Math.max(1, num(p.get("PageSize"), 10)), pi = Math.max(1, num(p.get("PageIndex"), 1));
            json.append("{\"t\":").append(hits.size()).append(",\"ps\":").append(ps).append(",\"cp\":").append(pi)
                    .append(",\"tp\":").append((hits.size() + ps - 1) / ps).append(",\"list\":[");
            for (int i = (pi - 1) * ps; i < Math.min(hits.size(), pi * ps); i++) {
                String[] c = hits.get(i);
                json.append(i > (pi - 1) * ps ? "," : "").append("{\"i\":").append(i + 1).append(",\"un\":").append(q(c[1]))
                        .append(",\"p\":\"\",\"data\":").append(q(c[2])).append(",\"s\":").append(c[3]).append('}');
            }
            json.append("]}");
        } else if (path.endsWith("/service/getdata.aspx") && "201".equals(p.get("act"))) {
            boolean signed = md5(p.get("SID") + p.get("SACCOUNT") + "SIGN_SALT_PLACEHOLDER").equals(p.get("uinSign"));
            if (signed && p.get("Content") != null && p.get("Content").length() > 0) {
                posted.add(new String[] {p.get("ResourceID"), p.get("UserName"), p.get("Content"), "0"});
            }
            json.append("{\"result\":{\"code\":").append(signed ? 0 : 1).append(",\"dtls\":")
                    .append(q(signed ? "ok" : "bad sign")).append("}}");
        } else if (path.endsWith("/soft/chlsoft.aspx")) {
            String key = p.get("resId") + "/" + p.get("identifier");
            synchronized (ThemeShopHandler.class) {
                stats.put(key, stats.containsKey(key) ? stats.get(key) + 1 : 1);
            }
            json.append("{\"Code\":0,\"Msg\":\"\",\"count\":").append(statCount(key)).append('}');
        } else {
            StandInServer.send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        StandInServer.sendText(ex, "application/json", json.toString());
    }

    private static String q(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return def;
        }
    }

    private static String md5(String s) {
        try {
            return java.util.Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }
}
