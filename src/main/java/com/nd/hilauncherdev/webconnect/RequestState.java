package com.nd.hilauncherdev.webconnect;

/**
 * How a request handed to WebConnectExecutor ended.
 */
public enum RequestState {
    /** The request ran to its end. */
    SUCCEED,
    /** There was no network, so the request did not run. */
    NO_NETWORK,
    /** The request threw. */
    FAILED
}
