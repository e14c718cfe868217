package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which can't be had here: plain, called members only. */
public class TTAdSdk {
    private static TTAdManager manager;

    public static void init(Context context) {
        manager = new TTAdManager();
    }

    /**
     * start does nothing here, unlike the SDK, where it starts the SDK after init.
     */
    public static void start() {
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
