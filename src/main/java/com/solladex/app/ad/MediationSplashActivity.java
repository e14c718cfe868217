/*
 * Shows a full-screen splash ad at launch and then hands off to the main tab screen, except on the
 * very first launch, which goes straight to the main screen. onCreate initializes the SDK holder,
 * reads and then clears the is_first preference, and calls either sendHomeMsg or
 * loadAndShowSplashAd. A rendered ad is placed in the layout's container and its show time
 * recorded, while a load or render failure falls back to the main screen. When the ad closes, its
 * eCPM and device details are assembled, the main screen is launched and this activity finishes.
 */
package com.solladex.app.ad;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.github.gzuliyujiang.oaid.IGetter;
import com.solladex.app.R;
import com.solladex.app.main.MainTabFrame;
import com.solladex.app.util.ActivityUtil;
import com.solladex.app.util.TimeUtil;
import com.solladex.app.util.UIUtils;
import com.solladex.app.util.Utils;

public class MediationSplashActivity extends AppCompatActivity {
    /**
     * Container for the ad's view; it is emptied before each rendered splash is added.
     */
    private FrameLayout mSplashContainer;
    /**
     * Kept so that onDestroy can release the ad's mediation manager.
     */
    private CSJSplashAd mCsjSplashAd;
    private TTAdNative.CSJSplashAdListener mCSJSplashAdListener;
    private CSJSplashAd.SplashAdListener mCSJSplashInteractionListener;
    /**
     * Set when the splash renders and sent as browse_stime when it closes.
     */
    private String sTime = "";
    private String eTime = "";
    private String OAID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mediation_activity_splash);
        mSplashContainer = findViewById(R.id.fl_content);
        SharedPreferences sharedPreferences = Utils.getDefaultSp(this);
        // Defaults to true when the key is missing. A fresh install therefore reads true and that
        // launch skips the ad; once false is stored below, every later launch loads the splash.
        boolean isFirst = sharedPreferences.getBoolean("is_first", true);
        //----------------------请求广告并展示-----------------------------------------
        DeviceIdentifier.register(this.getApplication());
        //**请求广告，调用SDK SDK提供的开屏广告接口，请求广告**
        TTAdManagerHolder.init(this);
        TTAdManagerHolder.start(this);
        // 首次启动直接进入主页，不展示开屏广告
        if (isFirst) {
            sendHomeMsg();
        }else{
            loadAndShowSplashAd();
        }
        // Written after the branch on both paths, so only a launch that found no stored key skips
        // the ad.
        sharedPreferences.edit().putBoolean("is_first", false).apply();
        // The lookup is async: OAID stays empty until it completes, and sendDeviceMsg runs only on
        // success.
        DeviceID.getOAID(this, new IGetter() {
            @Override
            public void onOAIDGetComplete(String result) {
                OAID = result;
                sendDeviceMsg();
            }

            @Override
            public void onOAIDGetError(Exception error) {
            }
        });
    }

    /**
     * Requests an image sized to the full screen in pixels, for example 1080 by 2400 on such a
     * display, for the fixed splash code id.
     */
    private void loadAndShowSplashAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("103226608") //广告位id:这里是开屏广告的代码位
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(this),
                        UIUtils.getScreenHeightInPx(this))
                .build();


        //**创建TTAdNative对象**
        TTAdNative ttAdNative = TTAdManagerHolder.get().createAdNative(this);

        // The listeners must exist before loadSplashAd receives mCSJSplashAdListener.
        initListeners();

        //**正常广告请求**
        ttAdNative.loadSplashAd(adSlot, mCSJSplashAdListener, 0);
    }


    private void initListeners() {
        //**实现SplashAd的加载监听器**
        mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {
            public void onSplashLoadSuccess() {
                Log.d("admoudle", "splash load success");
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.d("admoudle", "splash load fail, errCode: " + error.getCode() + ", errMsg: " + error.getMsg());
                // A load failure falls back to the main screen, so the user is not left on the
                // empty container.
                sendHomeMsg();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                // Stores the ad for onDestroy and attaches the interaction listener before the
                // view goes on screen, so the close callback can hand off to the main screen.
                mCsjSplashAd = csjSplashAd;
                //**设置SplashAd的交互监听器**
                csjSplashAd.setSplashAdListener(mCSJSplashInteractionListener);
                View splashTopView = csjSplashAd.getSplashView();
                // Clearing the container first keeps only one splash view in it.
                mSplashContainer.removeAllViews();
                mSplashContainer.addView(splashTopView);
                sTime = TimeUtil.getStringTime(System.currentTimeMillis());
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
                Log.d("admoudle", "splash render fail, errCode: " + error.getCode() + ", errMsg: " + error.getMsg());
                // A render failure takes the same fallback as a load failure.
                sendHomeMsg();
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
            }
        };

        //**实现SplashAd的交互监听器**
        mCSJSplashInteractionListener = new CSJSplashAd.SplashAdListener() {


            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                // The eCPM, SDK name and slot id default to empty strings when the manager or its
                // show info is missing.
                MediationBaseManager mMediationManager = csjSplashAd.getMediationManager();
                String ecpm = "", sdkName = "", slotId = "";
                if (mMediationManager != null && mMediationManager.getShowEcpm() != null) {
                    MediationAdEcpmInfo ecpmInfo = mMediationManager.getShowEcpm();
                    ecpm = ecpmInfo.getEcpm();
                    sdkName = ecpmInfo.getSdkName();
                    slotId = ecpmInfo.getSlotId();
                }
                JSONObject rewardJson = new JSONObject();
                rewardJson.put("ecpm", ecpm);
                rewardJson.put("device_id", OAID);
                rewardJson.put("sdk_name", sdkName);
                rewardJson.put("slot_id", slotId);
                rewardJson.put("browse_stime", sTime);
                rewardJson.put("browse_etime", TimeUtil.getStringTime(System.currentTimeMillis()));
                // After a shown splash, closing is the only hand-off; finishing removes the splash
                // so back navigation does not return to it.
                ActivityUtil.launchActivity(MediationSplashActivity.this, MainTabFrame.class);
                finish();
            }
        };
    }

    // 开屏期间屏蔽返回键
    @Override
    public void onBackPressed() {
        // Returns without calling super, so a back press cannot dismiss the splash.
        return;
    }

    /**
     * Launches the main tab screen through ActivityUtil and finishes this activity; it is used on
     * the first launch and by both failure callbacks.
     */
    public void sendHomeMsg() {
        ActivityUtil.launchActivity(this, MainTabFrame.class);
        finish();
    }

    /**
     * Builds the same device-check record as the reward screen: 1 or 0 flags, is_debug as
     * Utils.isDebug returns it, and is_javahook fixed at 0.
     */
    public void sendDeviceMsg() {
        JSONObject deviceJson = new JSONObject();
        deviceJson.put("is_simulator", Utils.isEmulator() ? 1 : 0);
        deviceJson.put("is_debug", Utils.isDebug(this));
        deviceJson.put("is_wifi", Utils.checkWifiProxy() ? 1 : 0);
        deviceJson.put("is_javahook", 0);
        deviceJson.put("is_vpn", Utils.isVpnUsed() ? 1 : 0);
        deviceJson.put("is_two", Utils.isAppDualRunning(this) ? 1 : 0);
        deviceJson.put("is_root", Utils.isRooted() ? 1 : 0);
        deviceJson.put("is_local_hook", Utils.isAHookActive() ? 1 : 0);
        deviceJson.put("is_ahook", Utils.isAHookActive() ? 1 : 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the mediation manager only if a splash rendered and stored its ad.
        if (mCsjSplashAd != null && mCsjSplashAd.getMediationManager() != null) {
            mCsjSplashAd.getMediationManager().destroy();
        }
    }

}
