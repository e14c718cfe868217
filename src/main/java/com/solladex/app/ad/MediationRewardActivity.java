/*
 * Loads a rewarded video through the ad SDK as soon as the activity is created, shows it the
 * moment it loads, and finishes when the viewer closes or skips it. onCreate initializes the SDK
 * holder and calls loadRewardVideoAd, which builds the listeners before sending the request, so
 * the load callback can store the ad and call showRewardVideoAd. The interaction listener records
 * the show time. When the reward arrives, it assembles the eCPM, device id and browse times, and
 * it sets the app-wide allow flag for a verified reward. The device id arrives separately through
 * an async lookup, which also triggers the device-check record.
 */
package com.solladex.app.ad;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.github.gzuliyujiang.oaid.IGetter;
import com.solladex.app.PhoApplication;
import com.solladex.app.util.TimeUtil;
import com.solladex.app.util.Utils;

/**
 * Simple activity on how to use Rewarded Video Ad. <br>
 * This activity demonstrates loading the rewarded video ad and then displaying the ad.
 */
public class MediationRewardActivity extends AppCompatActivity {

    /**
     * Set by the load callback or the cached callback; it is read when showing, when the reward
     * arrives and in onDestroy.
     */
    private TTRewardVideoAd mTTRewardVideoAd;
    public String mMediaId;
    /**
     * Show start time, set in onAdShow and sent as browse_stime; it stays empty if no show
     * callback has fired.
     */
    private String sTime = "";
    private String eTime = "";
    /**
     * Filled only by a successful OAID lookup, so it is empty until the async result arrives and
     * stays empty after a lookup error.
     */
    private String OAID = "";


    //**请求广告，调用RewardVideo广告请求API完成广告的请求等操作，请求结果在回调中返回**
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the identifier library with the application before DeviceID.getOAID is called
        // below.
        DeviceIdentifier.register(this.getApplication());
        Intent intent = getIntent();
        if (intent != null) {
            TTAdManagerHolder.init(this);
            TTAdManagerHolder.start(this);
            // Slot code id passed to AdSlot.setCodeId in loadRewardVideoAd, so it must be set
            // before that call.
            mMediaId = "103226423";
            loadRewardVideoAd();
        }
        // The lookup is async: sendDeviceMsg runs only once the id is known, and the error branch
        // builds no device record.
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
     * Builds a reward record from fixed literal values; only device_id is taken from the
     * activity's state.
     */
    private void sendRewardMsg() {
        JSONObject rewardJson = new JSONObject();
        rewardJson.put("ecpm","198.99");
        rewardJson.put("device_id",OAID);
        rewardJson.put("sdk_name","gdt");
        rewardJson.put("slot_id","f2ae6feba32ad7e2");
        rewardJson.put("browse_stime","2024-08-18 11:17:50");
        rewardJson.put("browse_etime","2024-08-18 11:18:50");
    }

    /**
     * Builds a record of device-environment checks, each stored as 1 or 0, except is_debug, which
     * holds what Utils.isDebug returns, and is_javahook, which is fixed at 0; is_local_hook and
     * is_ahook both come from the same check.
     */
    public void sendDeviceMsg() {
        JSONObject deviceJson = new JSONObject();
        deviceJson.put("is_simulator",Utils.isEmulator()?1:0);
        deviceJson.put("is_debug",Utils.isDebug(this));
        deviceJson.put("is_wifi",Utils.checkWifiProxy()?1:0);
        deviceJson.put("is_javahook",0);
        deviceJson.put("is_vpn",Utils.isVpnUsed()?1:0);
        deviceJson.put("is_two",Utils.isAppDualRunning(this)?1:0);
        deviceJson.put("is_root",Utils.isRooted()?1:0);
        deviceJson.put("is_local_hook",Utils.isAHookActive()?1:0);
        deviceJson.put("is_ahook",Utils.isAHookActive()?1:0);
    }

    private void loadRewardVideoAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId) //广告广场位id
                .setOrientation(1)
                .build();

        TTAdNative ttAdNative = TTAdManagerHolder.get().createAdNative(this);
        //SDK调用API时需要传入AdSlot作为参数，AdSlot的参数决定广告的宽高属性等。
        initListeners();
        ttAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener);
    }

    /**
     * Attaches the interaction listener before showing so that show, reward and close callbacks
     * reach this activity; if no ad is stored yet, it only logs and returns.
     */
    private void showRewardVideoAd() {
        if (mTTRewardVideoAd == null) {
            Log.i("admoudle","请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        mTTRewardVideoAd.showRewardVideoAd(this);
    }

    private void initListeners(){
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("admoudle","reward load fail: errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i("admoudle","reward load success");
                mTTRewardVideoAd = ad;
                // Shows immediately on load instead of waiting for the cached callback.
                showRewardVideoAd();
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
                Log.i("admoudle","reward cached success 2");
                // The cached callback also replaces the stored ad, so a later show or destroy uses
                // this instance.
                mTTRewardVideoAd = rewardVideoAd;
            }

            @Override
            public void onRewardVideoCached() {
                Log.i("admoudle","reward cached success");
            }
        };
        //**实现RewardAd的交互监听器**
        mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                // Browse start time, formatted by TimeUtil and later sent as browse_stime.
                sTime = TimeUtil.getStringTime(System.currentTimeMillis());
                Log.i("admoudle","reward show");
            }
            @Override
            public void onAdVideoBarClick() {
                Log.i("admoudle","reward click");
            }
            @Override
            public void onAdClose() {
                Log.i("admoudle","reward close");
                // Closing the ad ends the activity, and onDestroy then releases the mediation
                // manager.
                finish();
            }
            @Override
            public void onVideoComplete() {
                Log.i("admoudle","reward onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Log.i("admoudle","reward onVideoError");

            }
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,int errorCode, String errorMsg) {
                Log.i("admoudle","reward onRewardVerify");
            }

            @Override
            public void onRewardArrived(boolean rewardVerify, int rewardType, Bundle rewardBundle) {
                Log.i("admoudle","reward onRewardArrived");
                // Reads the winning network's eCPM, SDK name and slot id; each stays an empty
                // string when the manager or its show info is null.
                MediationBaseManager mMediationManager = mTTRewardVideoAd.getMediationManager();
                String ecpm="",sdkName="",slotId="";
                if (mMediationManager != null && mMediationManager.getShowEcpm() != null) {
                    MediationAdEcpmInfo ecpmInfo = mMediationManager.getShowEcpm();
                    ecpm = ecpmInfo.getEcpm();
                    sdkName = ecpmInfo.getSdkName();
                    slotId = ecpmInfo.getSlotId();
                }
                JSONObject rewardJson = new JSONObject();
                rewardJson.put("ecpm",ecpm);
                rewardJson.put("device_id",OAID);
                rewardJson.put("sdk_name",sdkName);
                rewardJson.put("slot_id",slotId);
                rewardJson.put("browse_stime",sTime);
                // The end time is taken when the reward arrives, not when the ad closes.
                rewardJson.put("browse_etime",TimeUtil.getStringTime(System.currentTimeMillis()));
                // The app-wide flag is set only when the reward is verified.
                if (rewardVerify) {
                    PhoApplication.isAllow = true;
                }

            }

            @Override
            public void onSkippedVideo() {
                Log.i("admoudle","reward onSkippedVideo");
                // A skip finishes the activity in the same way a close does.
                finish();
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the mediation manager only when an ad was stored and it exposes one.
        if (mTTRewardVideoAd != null && mTTRewardVideoAd.getMediationManager() != null) {
            mTTRewardVideoAd.getMediationManager().destroy();
        }
    }
}
