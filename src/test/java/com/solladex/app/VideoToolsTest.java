/*
 * Builds a short test clip and a still photo with ffmpeg before each test. Each tool screen is
 * opened with its path extra as the home tiles open it; the test types the parameter, presses
 * commit, and checks the result file with ffprobe or by sampling pixels. run waits until the
 * commit button shows its save text, which marks the end of processing, and takes the output path
 * from the tip view. ffmpeg and ffprobe must be on the PATH, because TestSupport.run starts them
 * as processes.
 */
package com.solladex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solladex.app.frame.Mp3TrimmerFrame;
import com.solladex.app.frame.PhotoAddlogoFrame;
import com.solladex.app.frame.PhotoDelogoFrame;
import com.solladex.app.frame.Video2GifFrame;
import com.solladex.app.frame.VideoAddLogoFrame;
import com.solladex.app.frame.VideoComplexFrame;
import com.solladex.app.frame.VideoCompressFrame;
import com.solladex.app.frame.VideoConcatFrame;
import com.solladex.app.frame.VideoCutSizeFrame;
import com.solladex.app.frame.VideoDelogoFrame;
import com.solladex.app.frame.VideoMirrorFrame;
import com.solladex.app.frame.VideoSpeedFrame;
import com.solladex.app.frame.VideoTransposeFrame;
import com.solladex.app.frame.VideoTrimmerFrame;
import com.solladex.base.util.FileUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** Each tool's screen, opened as its tile opens it, on input that ffmpeg makes: red left, blue right, a white box (and noise on the clip). */
@RunWith(RobolectricTestRunner.class)
public class VideoToolsTest {

    /**
     * A 320x240 red frame with the right half blue from x=160, and a 60x60 white square spanning x
     * 200 to 260 and y 150 to 210, so white lies only in the right half. Mirroring maps x to 320 -
     * x, which moves the square to x 60 to 120.
     */
    private static final String PICTURE = "color=c=red:s=320x240:d=2,drawbox=x=160:y=0:w=160:h=240:color=blue:t=fill,"
            + "drawbox=x=200:y=150:w=60:h=60:color=white:t=fill";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private String clip;
    private String photo;

    @Before
    public void makeInput() throws Exception {
        // Both files live in the rule's temporary folder, which is new for each test.
        clip = tmp.getRoot() + "/clip.mp4";
        photo = tmp.getRoot() + "/photo.png";
        // The clip gets per-frame noise and a 2 s sine track. -shortest ends the file with the
        // shorter input, and yuv420p is the widely playable pixel format.
        TestSupport.run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", PICTURE + ",noise=alls=20:allf=t", "-f", "lavfi", "-i", "sine=d=2",
                "-pix_fmt", "yuv420p", "-shortest", clip);
        // The photo is one frame of the same picture without noise, written as a PNG by its
        // extension.
        TestSupport.run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", PICTURE, "-frames:v", "1", photo);
    }

    private Activity open(Class<? extends Activity> frame, Intent extras) {
        // setClass turns the extras-only intent into an explicit one for the screen, as the tile
        // would start it.
        return Robolectric.buildActivity(frame, extras.setClass(RuntimeEnvironment.getApplication(), frame)).setup().get();
    }

    /** Types the parameter, runs the tool and gives its result file. */
    private File run(Class<? extends Activity> frame, String path, String param) {
        Activity screen = open(frame, new Intent().putExtra("path", path));
        // With null the field keeps whatever the screen put there.
        if (param != null) {
            ((EditText) screen.findViewById(R.id.et_param)).setText(param);
        }
        Button commit = screen.findViewById(R.id.btn_commit);
        commit.performClick();
        TestSupport.waitFor(() -> commit.getText().toString().equals("保存到本地"));
        return new File(((TextView) screen.findViewById(R.id.tv_tip)).getText().toString());
    }

    private static String probe(File file, String entries) throws Exception {
        // -select_streams v:0 reads the first video stream, and csv=p=0 prints only the values,
        // comma separated, e.g. "320,240".
        return TestSupport.run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", entries, "-of", "csv=p=0", file.getPath());
    }

    private static double seconds(File file) throws Exception {
        // The container duration in seconds, as a decimal.
        return Double.parseDouble(TestSupport.run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.getPath()));
    }

    /** Whether a w x h area of the first frame, at x, y, has a white pixel. */
    private boolean white(File file, int x, int y, int w, int h) throws Exception {
        // newFile has already created the file, so -y is needed for ffmpeg to overwrite it.
        File raw = tmp.newFile();
        TestSupport.run("ffmpeg", "-v", "error", "-y", "-i", file.getPath(), "-frames:v", "1", "-vf",
                "crop=" + w + ":" + h + ":" + x + ":" + y, "-f", "rawvideo", "-pix_fmt", "rgb24", raw.getPath());
        byte[] rgb = Files.readAllBytes(raw.toPath());
        for (int i = 0; i + 2 < rgb.length; i += 3) {
            // Above 200 in all three channels counts as white. This survives the noise and rejects
            // red (255,0,0) and blue (0,0,255), each of which has two channels near 0.
            if ((rgb[i] & 0xff) > 200 && (rgb[i + 1] & 0xff) > 200 && (rgb[i + 2] & 0xff) > 200) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void videoToolsChangeTheVideoAsNamed() throws Exception {
        File compressed = run(VideoCompressFrame.class, clip, null);
        assertTrue(compressed.length() < new File(clip).length());
        // "0.5,1" yields 1 s, so the second number is a length: read as an end time it would give
        // 0.5 s.
        assertEquals(1.0, seconds(run(VideoTrimmerFrame.class, clip, "0.5,1")), 0.1);
        // The width doubles from 320 to 640 while the height stays 240.
        assertEquals("640,240", probe(run(VideoComplexFrame.class, clip, null), "stream=width,height"));
        // Speed 2 on a 2 s clip gives 1 s, within 0.15.
        assertEquals(1.0, seconds(run(VideoSpeedFrame.class, clip, "2")), 0.15);
        // The parameter is w:h:x:y, so this keeps the 160x120 top-left corner.
        assertEquals("160,120", probe(run(VideoCutSizeFrame.class, clip, "160:120:0:0"), "stream=width,height"));
        File mirrored = run(VideoMirrorFrame.class, clip, null);
        // White at x 80 and none at x 220 shows the square moved from the right half to the left,
        // so the flip is horizontal.
        assertTrue(white(mirrored, 80, 170, 10, 10) && !white(mirrored, 220, 170, 10, 10));
        // Transposing swaps 320x240 to 240x320.
        assertEquals("240,320", probe(run(VideoTransposeFrame.class, clip, null), "stream=width,height"));
        assertEquals("gif", probe(run(Video2GifFrame.class, clip, null), "stream=codec_name"));
    }

    @Test
    public void watermarkIsDrawnOnAndTakenOffVideoAndPhoto() throws Exception {
        // The band from x 20 to 120 and y 20 to 40 is plain red at first, so white found there
        // later can only come from the drawn text.
        assertFalse(white(new File(clip), 20, 20, 100, 20));
        assertTrue(white(run(VideoAddLogoFrame.class, clip, "LOGO"), 20, 20, 100, 20));
        assertTrue(white(run(PhotoAddlogoFrame.class, photo, "LOGO"), 20, 20, 100, 20));
        // The region 190:140:80:80 covers x 190 to 270 and y 140 to 220, enclosing the white
        // square, and the sampled area from 210 to 250 and 160 to 200 lies inside it.
        assertFalse(white(run(VideoDelogoFrame.class, clip, "190:140:80:80"), 210, 160, 40, 40));
        File photoOut = run(PhotoDelogoFrame.class, photo, "190:140:80:80");
        // Removing the mark from the photo produces a JPEG, which ffprobe reports as mjpeg.
        assertEquals("mjpeg", probe(photoOut, "stream=codec_name"));
        assertFalse(white(photoOut, 210, 160, 40, 40));
    }

    @Test
    public void audioTrimGivesAnMp3OfThatLength() throws Exception {
        // The same start-and-length parameter as the video trim, applied to the clip's sine track.
        File mp3 = run(Mp3TrimmerFrame.class, clip, "0.5,1");
        assertEquals("mp3", TestSupport.run("ffprobe", "-v", "error", "-show_entries", "stream=codec_name", "-of", "csv=p=0", mp3.getPath()));
        assertEquals(1.0, seconds(mp3), 0.1);
    }

    @Test
    public void malformedParameterShowsAToastAndRunsNothing() {
        // Three malformed inputs: empty, a single number, and a wrong separator.
        for (String param : new String[]{"", "3", "1;2"}) {
            Activity screen = open(VideoSpeedFrame.class, new Intent().putExtra("path", clip));
            ((EditText) screen.findViewById(R.id.et_param)).setText(param);
            screen.findViewById(R.id.btn_commit).performClick();
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请输入正确的参数"));
            // An empty camera cache folder shows that nothing ran. This holds only if the folder
            // starts empty on every pass.
            assertEquals(0, new File(FileUtils.getCamCacheDirectory()).list().length);
        }
    }

    @Test
    public void imagesBecomeOneVideoThatIsSavedToTheCameraFolder() throws Exception {
        // The same photo twice, passed as a string array list, the form a two-file pick arrives
        // in.
        Activity screen = open(VideoConcatFrame.class, new Intent().putStringArrayListExtra("path", new ArrayList<>(Arrays.asList(photo, photo))));
        Button commit = screen.findViewById(R.id.btn_commit);
        // tap runs the looper afterwards, so the second press on commit below is not swallowed.
        TestSupport.tap(commit);
        TestSupport.waitFor(() -> commit.getText().toString().equals("保存到本地"));
        // The only file in the camera cache folder is the joined video.
        File video = new File(FileUtils.getCamCacheDirectory()).listFiles()[0];
        // The output is 720x1280 whatever the 320x240 input.
        assertEquals("720,1280", probe(video, "stream=width,height"));
        assertTrue(seconds(video) >= 6); // each item 3 s
        // The second press saves: the camera folder must then hold a byte-identical copy under the
        // same name.
        TestSupport.tap(commit);
        assertTrue(Arrays.equals(Files.readAllBytes(video.toPath()),
                Files.readAllBytes(new File(FileUtils.getCameraDirectory(), video.getName()).toPath())));
    }
}
