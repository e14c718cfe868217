/*
 * Runs as a single JUnit test with native graphics, so drawing the window produces real pixels for
 * the saved PNG. It follows each activity that the previous one starts until a MainTabFrame is
 * reached, waits for the first banner image, then prints the texts and saves the picture. The
 * server is stopped in finally, even when a wait times out.
 */
package com.solladex.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solladex.app.ad.MediationSplashActivity;
import com.solladex.app.main.MainTabFrame;
import com.solladex.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start (mvn -q test -Dtest=AppHost): the API stand-in on this machine, then the launcher
 * activity as the launcher starts it, followed into MainTabFrame; prints the screen's texts and
 * writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        ApiServer server = TestSupport.startServer();
        try {
            Activity activity = Robolectric.buildActivity(MediationSplashActivity.class).setup().get();
            // Each follow starts whatever the current activity started, and fails the test if
            // nothing was started, so the loop cannot spin forever.
            while (!(activity instanceof MainTabFrame)) {
                activity = TestSupport.follow(activity);
            }
            // the tool page's banner (the parse page has one too)
            final ViewGroup banner = ((View) activity.findViewById(R.id.list).getParent()).findViewById(R.id.banner);
            // Waits for a drawable as well as a child, because each image is set only after its
            // background download has finished.
            TestSupport.waitFor(() -> banner.getChildCount() > 0 && ((ImageView) banner.getChildAt(0)).getDrawable() != null);
            View screen = activity.getWindow().getDecorView();
            System.out.println("On screen: " + TestSupport.texts(screen));
            // The bitmap takes the decor view's laid-out size. ARGB_8888 keeps full colour, and
            // PNG ignores the quality value of 100 because it is lossless.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(new File("target/home.png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            server.stop();
        }
    }
}
