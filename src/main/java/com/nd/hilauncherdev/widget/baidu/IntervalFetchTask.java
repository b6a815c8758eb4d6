/*
 * Worker job that clears any queued copy of the provider's interval task, then runs an
 * IntervalLoader through the web executor. When the request state is not SUCCEED, it posts the
 * fallback pair {43200, 0} as message 1 to the provider's result handler.
 */
package com.nd.hilauncherdev.widget.baidu;

import android.os.Message;

import com.nd.hilauncherdev.webconnect.RequestState;
import com.nd.hilauncherdev.webconnect.WebConnectExecutor;

class IntervalFetchTask implements Runnable {

    final HotWordProvider provider;

    IntervalFetchTask(HotWordProvider provider) {
        this.provider = provider;
    }

    @Override
    public void run() {
        provider.workerHandler.removeCallbacks(provider.intervalTask);

        //在线读取刷新周期，失败时使用默认值
        if (WebConnectExecutor.getInstance().execute(new IntervalLoader(this)).state != RequestState.SUCCEED) {
            int[] params = new int[]{
                    43200,
                    0};
            Message msg = new Message();
            msg.what = 1;
            msg.obj = params;
            provider.resultHandler.sendMessage(msg);
        }
    }
}
