package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which can't be had here: plain, called members only. */
public class TTAdNative {

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    /** Set by a test: loads then fail, as when no ad fills the slot. */
    public static boolean noFill;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    /** An ad loads for any code id but an empty one; its callbacks come on the main thread. */
    public void loadSplashAd(final AdSlot slot, final CSJSplashAdListener listener, int timeout) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (slot.codeId.isEmpty() || noFill) {
                    listener.onSplashLoadFail(new CSJAdError(40004, noFill ? "no fill" : "code id is empty"));
                    return;
                }
                CSJSplashAd ad = new CSJSplashAd(context, slot.codeId);
                listener.onSplashLoadSuccess(ad);
                listener.onSplashRenderSuccess(ad);
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (slot.codeId.isEmpty()) {
                    listener.onError(40004, "code id is empty");
                    return;
                }
                TTRewardVideoAd ad = new TTRewardVideoAd(slot.codeId);
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            }
        });
    }
}
