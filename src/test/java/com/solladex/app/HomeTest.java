/*
 * Checks the home screen reached from the launch activity: its tabs and tool tiles, a tile leading
 * through the picture picker to the tool's screen with the chosen paths, and a refused storage
 * permission. Each test starts a fresh ApiServer in launch, stops it in stop, and follows the
 * splash activity once, to a screen that must be MainTabFrame. tapTile and pick model the two
 * halves of opening a tool: the tap, then the picker's answer.
 */
package com.solladex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.solladex.app.ad.MediationSplashActivity;
import com.solladex.app.frame.VideoCompressFrame;
import com.solladex.app.frame.VideoConcatFrame;
import com.solladex.app.main.MainTabFrame;
import com.solladex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Both storage permissions, in this order. They are granted together where a test needs the
     * picker, and the denial test answers with one result for each.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private ApiServer server;
    private MainTabFrame home;

    @Before
    public void launch() throws Exception {
        server = TestSupport.startServer();
        // follow is generic, so the cast to MainTabFrame happens at this assignment and fails at
        // once if the splash went anywhere else.
        home = TestSupport.follow(Robolectric.buildActivity(MediationSplashActivity.class).setup().get());
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Taps a tile; the picker refuses to open twice within 800 ms (of real time), so that passes first. */
    private void tapTile(int position) throws InterruptedException {
        // Sleeping before every tap, the first one included, keeps each tap clear of the previous
        // one at a cost of 850 ms per tap.
        Thread.sleep(850);
        RecyclerView list = home.findViewById(R.id.list);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which would
        // fail here, so only rows on screen can be tapped.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The picker's own result intent for the given files, handed back to the activity that asked. */
    private Intent pick(String... paths) throws Exception {
        // The picker's intent is taken off the started list here, so the next one read after the
        // result is what the app started in answer to it.
        Intent picker = shadowOf(home).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        List<LocalMedia> media = new ArrayList<>();
        for (String path : paths) {
            LocalMedia item = new LocalMedia();
            item.setPath(path);
            media.add(item);
        }
        // The result goes back through the activity's result path with the picker's own extras, as
        // a real pick would deliver it.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsThreeTabsAndNineTiles() {
        assertEquals(3, ((RadioGroup) home.findViewById(R.id.tab_bar)).getChildCount());
        assertEquals(9, ((RecyclerView) home.findViewById(R.id.list)).getAdapter().getItemCount());
        // The mine tab hides the tool list and shows the profile name, so the tab bar swaps pages
        // rather than stacking them.
        home.findViewById(R.id.tab_mine).performClick();
        assertFalse(home.findViewById(R.id.list).isShown());
        assertTrue(home.findViewById(R.id.notice_name).isShown());
    }

    @Test
    public void tileOpensPickerThenItsScreenWithThePath() throws Exception {
        // Granting first lets the tap go straight to the picker instead of asking.
        shadowOf(home.getApplication()).grantPermissions(STORAGE);
        tapTile(0);
        Intent screen = pick("/sdcard/DCIM/a.mp4");
        assertEquals(VideoCompressFrame.class.getName(), screen.getComponent().getClassName());
        // A single file arrives as a string extra under "path". With two files, as for tile 2, the
        // same key holds a string array list, so the extra's type depends on the tool.
        assertEquals("/sdcard/DCIM/a.mp4", screen.getStringExtra("path"));

        tapTile(2);
        screen = pick("/sdcard/1.jpg", "/sdcard/2.jpg");
        assertEquals(VideoConcatFrame.class.getName(), screen.getComponent().getClassName());
        assertEquals(Arrays.asList("/sdcard/1.jpg", "/sdcard/2.jpg"), screen.getStringArrayListExtra("path"));
    }

    @Test
    public void refusedPermissionShowsWhyAndOpensNoPicker() throws Exception {
        tapTile(0);
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // The denial is delivered by hand with the request's own code and permissions, as the
        // system would deliver it: one DENIED result for each of the two permissions.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(home.getString(R.string.perm_storage), ShadowToast.getTextOfLatestToast());
        // Drains every started intent. The permission request has no component, so any explicit
        // activity start, including the picker, fails the test.
        for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent()); // the permission request only
        }
    }
}
