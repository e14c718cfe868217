/*
 * Drives the ad screens under Robolectric: the splash ad on a later launch, a splash that fails to
 * load, the reward video's reward and closing, and a tap on the ad video view's play control.
 * launchAgain is the shared setup for the splash tests. It marks the app as already launched
 * before building the splash activity, then runs the main looper so that posted work has finished
 * before anything is asserted.
 */
package com.solladex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.mbridge.msdk.video.module.MBridgeVideoView;
import com.solladex.app.ad.MediationRewardActivity;
import com.solladex.app.ad.MediationSplashActivity;
import com.solladex.app.main.MainTabFrame;
import com.solladex.app.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static Activity launchAgain() {
        // commit writes synchronously, so the flag is stored before the splash activity is built.
        Utils.getDefaultSp(RuntimeEnvironment.getApplication()).edit().putBoolean("is_first", false).commit();
        Activity splash = Robolectric.buildActivity(MediationSplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private static void assertWentHome(Activity splash) {
        // Going home means both things: MainTabFrame was the next activity started, and the splash
        // finished itself. Both the skip path and the timer path must meet this.
        assertEquals(MainTabFrame.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchShowsTheSplashAdThatGoesHomeOnSkipOrByItself() {
        Activity splash = launchAgain();
        // The ad is the first child of fl_content. Its first visible text and its second child,
        // the skip control, are what the test relies on.
        ViewGroup ad = (ViewGroup) ((ViewGroup) splash.findViewById(R.id.fl_content)).getChildAt(0);
        assertEquals("开屏广告", TestSupport.texts(ad).get(0));
        ad.getChildAt(1).performClick(); // skip
        assertWentHome(splash);

        splash = launchAgain();
        // Without any tap, three seconds of looper time must be enough for the splash to leave on
        // its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertWentHome(splash);
    }

    @Test
    public void splashThatFailsToLoadGoesHome() {
        // noFill is static, so it is shared by every test in the JVM. The finally restores it even
        // when an assertion fails.
        TTAdNative.noFill = true;
        try {
            Activity splash = launchAgain();
            assertEquals(0, ((ViewGroup) splash.findViewById(R.id.fl_content)).getChildCount());
            assertWentHome(splash);
        } finally {
            TTAdNative.noFill = false;
        }
    }

    @Test
    public void rewardVideoGrantsTheRewardAndCloses() throws Exception {
        // isAllow is static. Setting it false first means a later true can only come from this
        // activity.
        PhoApplication.isAllow = false;
        Activity reward = Robolectric.buildActivity(MediationRewardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!PhoApplication.isAllow && !reward.isFinishing());
        // The listener is private, so reflection is used to call it as the ad would.
        Field listener = MediationRewardActivity.class.getDeclaredField("mRewardVideoAdInteractionListener");
        listener.setAccessible(true);
        ((TTRewardVideoAd.RewardAdInteractionListener) listener.get(reward)).onRewardArrived(false, 0, new Bundle());
        assertTrue(!PhoApplication.isAllow); // an unverified reward grants nothing
        // Only after three seconds of looper time is the reward granted, and it comes together
        // with the activity finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(PhoApplication.isAllow && reward.isFinishing());
    }

    @Test
    public void adVideoViewReportsATapOnItsPlayControl() {
        MBridgeVideoView view = new MBridgeVideoView(RuntimeEnvironment.getApplication());
        List<String> keys = new ArrayList<>();
        // Every key the view reports is collected, so the assertion below also proves that exactly
        // one event was sent.
        view.setListener(keys::add);
        view.getChildAt(0).performClick();
        assertEquals(Collections.singletonList("video_play_click"), keys);
    }
}
