/*
 * Exercises the mine tab: the login prompt and the WeChat sheet, login with an auth code and
 * logout, the update check, feedback, and the text screens behind the settings rows. openMine
 * empties the beans held by HiManager, starts a fresh server, follows the launch activity home and
 * switches to the mine tab, so every test begins logged out on that tab. tap goes through
 * TestSupport.tap, so every click is followed by a looper run.
 */
package com.solladex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.solladex.app.ad.MediationSplashActivity;
import com.solladex.app.frame.FeedBackFrame;
import com.solladex.app.wxapi.WXEntryActivity;
import com.solladex.base.HiManager;
import com.solladex.base.cache.InfoCache;
import com.solladex.base.manager.SharedPrefManager;
import com.solladex.server.ApiServer;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ApiServer server;
    private Activity home;

    @Before
    public void openMine() throws Exception {
        // the sandbox outlives a test: pages of earlier tests' activities would hear this test's messages
        Field beans = HiManager.class.getDeclaredField("BEANS");
        beans.setAccessible(true);
        ((Map<?, ?>) beans.get(null)).clear();
        server = TestSupport.startServer();
        home = TestSupport.follow(Robolectric.buildActivity(MediationSplashActivity.class).setup().get());
        home.findViewById(R.id.tab_mine).performClick();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void tap(int id) {
        TestSupport.tap(home.findViewById(id));
    }

    private String name() {
        return ((TextView) home.findViewById(R.id.notice_name)).getText().toString();
    }

    @Test
    public void avatarTapWhenLoggedOutOpensTheSheetThatNeedsWeChat() {
        assertEquals("点击头像登录", name());
        tap(R.id.notice_avatar_view);
        // Taps the sheet's wx button. No WeChat client is installed under the test runner, so the
        // expected toast is the install prompt.
        ShadowDialog.getLatestDialog().findViewById(R.id.wx).performClick();
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatAuthCodeLogsInAndLogoutClearsTheUser() {
        // The entry activity is built on its own, and onResp is called directly with the response
        // that the WeChat SDK would deliver.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "CODE1234";
        entry.onResp(resp);
        // The user name that comes back ends in 1234, the last four characters of the auth code.
        TestSupport.waitFor(() -> name().equals("微信用户1234"));
        assertFalse(HiManager.getBean(SharedPrefManager.class).getStringValue("token").isEmpty());
        assertTrue(home.findViewById(R.id.social_setting_logout).isShown());

        tap(R.id.social_setting_logout);
        assertEquals("点击头像登录", name());
        assertNull(HiManager.getBean(InfoCache.class).getUserInfo());
        // Logout leaves an empty string under token, not a missing value.
        assertEquals("", HiManager.getBean(SharedPrefManager.class).getStringValue("token"));
        assertFalse(home.findViewById(R.id.social_setting_logout).isShown());
    }

    @Test
    public void updateOffersANewerVersionOrSaysThereIsNone() throws Exception {
        tap(R.id.notice_update_view);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The positive button opens the download, an intent whose data is the apk's URL on the
        // server.
        TestSupport.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        Intent download = shadowOf(home).getNextStartedActivity();
        assertEquals(home.getString(R.string.api_base_url) + "files/app-release.apk", download.getDataString());

        // stop must come first, because the new server binds the same port, taken from the app's
        // settings. version.json then reports version_code 1, which the app answers with its
        // already-up-to-date toast.
        server.stop();
        Files.writeString(tmp.newFile("version.json").toPath(), "{\"version_code\": 1, \"version_name\": \"1.0\"}");
        server = TestSupport.startServer(tmp.getRoot(), tmp.getRoot());
        tap(R.id.notice_update_view);
        TestSupport.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        Activity screen = Robolectric.buildActivity(FeedBackFrame.class).setup().get();
        // The test addresses the form by index: child 0 is the text field and child 1 the send
        // button.
        ViewGroup form = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        form.getChildAt(1).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) form.getChildAt(0)).setText("很好用");
        form.getChildAt(1).performClick();
        // The screen finishes only after sending, so waiting on isFinishing also waits for the
        // request to reach the server.
        TestSupport.waitFor(screen::isFinishing);
        assertEquals("很好用", server.feedback.get(0));
    }

    @Test
    public void eachTextScreenOpensFromItsRow() throws Exception {
        int[] rows = {R.id.notice_privacy_view, R.id.notice_agreement_view, R.id.notice_about_view};
        // The about screen is expected to show the app name and a version line joined by a
        // newline, as one text.
        String[] texts = {home.getString(R.string.privacy), home.getString(R.string.agreement), home.getString(R.string.app_name) + "\n版本 1.0"};
        for (int i = 0; i < rows.length; i++) {
            tap(rows[i]);
            // follow starts the screen the row opened. texts gives one entry per TextView, so each
            // expected string must be the whole text of a single view.
            View screen = TestSupport.follow(home).findViewById(android.R.id.content);
            assertTrue(TestSupport.texts(screen).contains(texts[i]));
        }
    }
}
