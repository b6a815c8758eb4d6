/*
 * Fetches hot words and posts them as message 0 to the result handler of the provider, which it
 * reaches through the task that created it.
 */
package com.nd.hilauncherdev.widget.baidu;

import android.os.Message;

import com.nd.hilauncherdev.drawer.view.searchbox.data.HotWordData;
import com.nd.hilauncherdev.drawer.view.searchbox.model.HotWord;

import java.util.ArrayList;
import java.util.List;

class HotWordListLoader implements Runnable {

    final HotWordFetchTask task;

    HotWordListLoader(HotWordFetchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        List<HotWord> items = new ArrayList<HotWord>();
        // On any exception the preset empty list is kept, so the handler receives an empty list
        // rather than no message.
        try {
            items = HotWordData.fetchHotWords();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Message msg = new Message();
        msg.what = 0;
        msg.obj = items;
        task.provider.resultHandler.sendMessage(msg);
    }
}
