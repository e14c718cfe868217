/*
 * Covers the link-parsing screen and the home banner against a local ApiServer. A link in the
 * clipboard is offered, previewed and downloaded; an empty field and a page with no video are
 * refused; banners show and report taps; and an empty banner list hides the banner. Each test
 * starts its own server, some on a temporary folder of JSON files, and stop closes it after every
 * test. latestDialogOtherThan waits on the main looper because each dialog is opened from
 * background work.
 */
package com.solladex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;

import com.solladex.app.ad.MediationSplashActivity;
import com.solladex.app.frame.VideoParseFrame;
import com.solladex.base.util.FileUtils;
import com.solladex.server.ApiServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ParseAndBannerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ApiServer server;

    @After
    public void stop() {
        server.stop();
    }

    private static String base(Activity activity) {
        // The server address the app uses, read from its own resources, so the links built here
        // point at the same server.
        return activity.getString(R.string.api_base_url);
    }

    private static Dialog latestDialogOtherThan(Dialog dialog) {
        // Passing the dialog that was already handled makes the wait skip it. With null, any
        // AlertDialog counts.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != dialog);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void linkInTheClipboardIsParsedPlayedAndDownloaded() throws Exception {
        server = TestSupport.startServer();
        // This first instance is only built, not set up. It serves as a context for the clipboard
        // and the base URL, so the clip is in place before the second instance starts and reads
        // it.
        Activity screen = Robolectric.buildActivity(VideoParseFrame.class).get();
        ((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText(null, "看看这个视频" + base(screen) + "files/demo.html 复制打开"));
        Robolectric.buildActivity(VideoParseFrame.class).setup();
        AlertDialog offer = (AlertDialog) latestDialogOtherThan(null);
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AlertDialog video = (AlertDialog) latestDialogOtherThan(offer);
        // The preview must play demo.mp4 under the server's files path, which is the video the
        // demo.html page leads to.
        assertEquals(base(screen) + "files/demo.mp4", shadowOf((VideoView) video.findViewById(R.id.video_loader)).getVideoPath());
        video.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The expected bytes come straight from the server's files folder, relative to the working
        // directory.
        File demo = new File("stubs/api/files/demo.mp4");
        TestSupport.waitFor(() -> ShadowToast.showedToast("下载成功"));
        // saved[0] is the download only while the camera folder holds no other file.
        File[] saved = new File(FileUtils.getCameraDirectory()).listFiles();
        assertTrue(Arrays.equals(Files.readAllBytes(demo.toPath()), Files.readAllBytes(saved[0].toPath())));
    }

    @Test
    public void emptyFieldAsksForALinkAndAPageWithoutVideoIsAnError() throws Exception {
        server = TestSupport.startServer();
        Activity screen = Robolectric.buildActivity(VideoParseFrame.class).setup().get();
        // TestSupport.tap runs the looper after the click, which lets the second tap below get
        // through.
        TestSupport.tap(screen.findViewById(R.id.collectBtn));
        assertEquals("请输入视频连接", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.content)).setText(base(screen) + "files/avatar.png");
        TestSupport.tap(screen.findViewById(R.id.collectBtn));
        // A png link parses to no video: the error toast appears and no AlertDialog opens.
        TestSupport.waitFor(() -> "未找到视频".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowDialog.getLatestDialog() == null || !(ShadowDialog.getLatestDialog() instanceof AlertDialog));
    }

    private ViewGroup toolPageBanner() throws Exception {
        Activity home = TestSupport.follow(Robolectric.buildActivity(MediationSplashActivity.class).setup().get());
        // Two pages carry a view with the banner id. Going through the list's parent picks the one
        // on the tool page.
        return ((View) home.findViewById(R.id.list).getParent()).findViewById(R.id.banner);
    }

    @Test
    public void bannersShowAndATapIsCountedWhereAWebBannerOpensItsLink() throws Exception {
        server = TestSupport.startServer();
        ViewGroup banner = toolPageBanner();
        // The default data lists two banners, so two images are expected.
        TestSupport.waitFor(() -> banner.getChildCount() == 2);
        banner.getChildAt(1).performClick();
        // bannerClicks is keyed by banner id: the second image is banner 2 and the first is banner
        // 1. Tapping banner 2 records a click and starts nothing.
        TestSupport.waitFor(() -> server.bannerClicks.containsKey(2));
        Activity home = (Activity) banner.getContext();
        assertNull(shadowOf(home).getNextStartedActivity());
        banner.getChildAt(0).performClick();
        // The first banner opens its link through an ACTION_VIEW intent and is counted as well.
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.example.com/", web.getDataString());
        TestSupport.waitFor(() -> server.bannerClicks.containsKey(1));
    }

    @Test
    public void anEmptyBannerListHidesTheBanner() throws Exception {
        // The folder holds only this empty JSON array and serves as both the data and the files
        // folder.
        Files.writeString(tmp.newFile("banners.json").toPath(), "[]");
        server = TestSupport.startServer(tmp.getRoot(), tmp.getRoot());
        ViewGroup banner = toolPageBanner();
        // GONE rather than merely empty, so the banner takes no space in the layout.
        TestSupport.waitFor(() -> banner.getVisibility() == View.GONE);
    }
}
