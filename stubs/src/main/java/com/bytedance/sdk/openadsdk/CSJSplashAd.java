package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/** Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which can't be had here: plain, called members only. */
public class CSJSplashAd {

    /**
     * onSplashAdClick is never called by this stub, whereas the SDK calls it when the splash ad is
     * tapped.
     */
    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final MediationBaseManager manager;
    private final View view;
    private SplashAdListener listener;

    CSJSplashAd(Context context, String codeId) {
        manager = new MediationBaseManager(codeId);
        view = new StandInAdView(context, "开屏广告", new StandInAdView.OnEnd() {
            @Override
            public void onEnd(boolean skipped) {
                if (listener != null) {
                    listener.onSplashAdClose(CSJSplashAd.this, skipped ? 1 : 2);
                }
            }
        });
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        if (listener != null) {
            listener.onSplashAdShow(this);
        }
        return view;
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }
}
