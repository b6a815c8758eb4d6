/*
 * Worker job that clears any queued copy of the provider's hot-word task, then runs a
 * HotWordListLoader through the web executor. If the request state is not SUCCEED, it posts an
 * empty list as message 0 to the provider's result handler, so a failed request still produces a
 * reply.
 */
package com.nd.hilauncherdev.widget.baidu;

import android.os.Message;

import com.nd.hilauncherdev.drawer.view.searchbox.model.HotWord;
import com.nd.hilauncherdev.webconnect.RequestState;
import com.nd.hilauncherdev.webconnect.WebConnectExecutor;

import java.util.ArrayList;
import java.util.List;

class HotWordFetchTask implements Runnable {

    final HotWordProvider provider;

    HotWordFetchTask(HotWordProvider provider) {
        this.provider = provider;
    }

    @Override
    public void run() {
        // Removes pending posts of the provider's hot-word task so a second fetch is not left
        // waiting behind this one.
        provider.workerHandler.removeCallbacks(provider.hotWordTask);

        //在线读取热词，失败时发送空列表
        if (WebConnectExecutor.getInstance().execute(new HotWordListLoader(this)).state != RequestState.SUCCEED) {
            List<HotWord> items = new ArrayList<HotWord>();
            Message msg = new Message();
            msg.what = 0;
            msg.obj = items;
            provider.resultHandler.sendMessage(msg);
        }

    }
}
