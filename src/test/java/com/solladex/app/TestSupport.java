/*
 * Collects the helpers every test here uses: starting ApiServer on the port of the app's
 * configured base URL, running the main looper until a condition holds, clicking and then draining
 * the looper, starting the activity another one asked for, listing visible texts, and running an
 * external program. All are static and keep no state between calls.
 */
package com.solladex.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.solladex.server.ApiServer;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests share: the API stand-in, waiting on the main looper, ffmpeg and the view tree. */
public final class TestSupport {

    private TestSupport() {
    }

    /** The API stand-in at the address the app's settings name. */
    public static ApiServer startServer(File dataDir, File filesDir) throws IOException {
        String base = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
        // Only the port of the base URL is used. A base URL without a port would give -1 here.
        return new ApiServer(Uri.parse(base).getPort(), dataDir, filesDir);
    }

    public static ApiServer startServer() throws IOException {
        // The default data and files folders, relative to the working directory.
        return startServer(new File("stubs/api"), new File("stubs/api/files"));
    }

    /** Runs the main looper until the condition holds, as the app's background work posts to it. */
    public static void waitFor(BooleanSupplier condition) {
        // A 60 s budget in real time, not looper time. The condition is checked before each idle,
        // so one that already holds costs no looper run.
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            // On timeout the failure message carries the latest toast, which is where the screens
            // show their errors.
            assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The sleep lets background threads progress between idles; at 20 ms a round, the
                // 60 s budget allows about 3000 rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps a view; after a tap ButterKnife's listeners take no other until the main looper has run. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the given one started, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with a clear message instead of a NullPointerException on the next line.
        assertTrue("no activity started", intent != null);
        // The class comes from the intent's component, so only explicit intents can be followed.
        // The intent is passed on, so its extras reach the new activity.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not visible ends the walk, which also drops all its children. Empty
        // TextViews add nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first in child order, so the list runs in layout order, top-level views
                // first.
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Runs a program such as ffmpeg or ffprobe and gives its output. */
    public static String run(String... command) throws Exception {
        // stderr is merged into stdout, so error messages end up in the assertion text. Reading
        // all output before waitFor keeps a full pipe from blocking the process.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(out, process.waitFor() == 0);
        // Trimmed, so a single ffprobe value such as "320,240" compares without its newline.
        return out.trim();
    }
}
