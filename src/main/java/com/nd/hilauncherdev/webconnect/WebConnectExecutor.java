package com.nd.hilauncherdev.webconnect;

import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.kitset.util.DeviceUtil;

/**
 * Runs network requests on the calling thread, only while the network is up, and tells how
 * each one ended. Callers fall back to their defaults when the state is not SUCCEED.
 */
public class WebConnectExecutor {

    private static WebConnectExecutor instance;

    /** The outcome of one request. */
    public static final class Result {
        public final RequestState state;

        Result(RequestState state) {
            this.state = state;
        }
    }

    public static synchronized WebConnectExecutor getInstance() {
        if (instance == null) {
            instance = new WebConnectExecutor();
        }
        return instance;
    }

    public Result execute(Runnable request) {
        if (!DeviceUtil.isNetworkAvailable(DataPaths.getContext())) {
            return new Result(RequestState.NO_NETWORK);
        }
        try {
            request.run();
            return new Result(RequestState.SUCCEED);
        } catch (Exception e) {
            e.printStackTrace();
            return new Result(RequestState.FAILED);
        }
    }
}
