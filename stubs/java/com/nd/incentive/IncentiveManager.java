package com.nd.incentive;

import android.content.Context;

/**
 * Stand-in for the points (incentive) SDK, which is not served by any package registry. There is
 * no points service: every request answers with a failure code and no points.
 */
public class IncentiveManager {

    /** Told the result of a points request: code 0 and the points, or a failure code. */
    public interface IncentiveListener {
        void onIncentiveResult(int code, int points);
    }

    private static final IncentiveManager instance = new IncentiveManager();

    private String userId;

    public static IncentiveManager getInstance() {
        return instance;
    }

    public void init(Context context) {
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void requestIncentive(String sessionId, Context context, IncentiveListener listener) {
        if (listener != null) {
            listener.onIncentiveResult(-1, 0);
        }
    }
}
