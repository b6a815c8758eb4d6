package com.nd.hilauncherdev.myphone.common;

import android.content.Context;

/**
 * 任务监听器，使用该进度条时候，实现该接口
 */
public interface TransferListener {
    /**
     * 启动时候可以显示进度条
     *
     * @param ctx 上下文Context
     */
    void onStart(Context ctx);


    /**
     * 错误信息
     *
     * @param ctx
     * @param errorCode 错误码，-1表示错误
     */
    void onError(Context ctx, int errorCode);

    /**
     * 即将完成
     *
     * @param ctx
     */
    void onNearlyDone(Context ctx);

    /**
     * 完成
     *
     * @param ctx
     */
    void onDone(Context ctx);

    /**
     * 结束
     *
     * @param ctx
     */
    void onFinish(Context ctx);
}
