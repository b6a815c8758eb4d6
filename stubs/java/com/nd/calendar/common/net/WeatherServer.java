package com.nd.calendar.common.net;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Part of the weather SDK stand-in: one GET on the weather server whose base URL is the app's
 * string resource weather_url; the answer is one line of "|"-separated fields.
 */
public class WeatherServer {

    /** The fields of the answer, or null on no answer. */
    public static String[] get(Context context, String path) {
        int id = context.getResources().getIdentifier("weather_url", "string", context.getPackageName());
        if (id == 0) {
            return null;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(context.getString(id) + path).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            String line = new String(out.toByteArray(), "UTF-8").trim();
            return line.length() == 0 ? null : line.split("\\|");
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
