package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which can't be had here: plain, called members only. */
public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
