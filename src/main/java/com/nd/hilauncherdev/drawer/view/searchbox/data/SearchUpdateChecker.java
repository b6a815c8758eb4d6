package com.nd.hilauncherdev.drawer.view.searchbox.data;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.datamodel.DataPaths;

import org.json.JSONObject;

/**
 * Asks the hot-word server (GET update, reply {hasUpdate,fileId,downloadUrl}) whether a new
 * search package is out.
 */
public class SearchUpdateChecker {

    /** The server's answer; "no update" when it cannot be reached or answers nonsense. */
    public static SearchUpdateInfo check() {
        try {
            String base = DataPaths.getContext().getString(R.string.hotword_server_url);
            JSONObject reply = new JSONObject(HotWordData.httpGet(base + "update"));
            return new SearchUpdateInfo(reply.optBoolean("hasUpdate", false),
                    reply.optString("fileId", ""), reply.optString("downloadUrl", ""));
        } catch (Exception e) {
            e.printStackTrace();
            return new SearchUpdateInfo(false, "", "");
        }
    }
}
