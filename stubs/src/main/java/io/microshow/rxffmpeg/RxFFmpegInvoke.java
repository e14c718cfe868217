/*
 * Starts command as a separate process on a new thread for each subscribe, then posts progress and
 * finally onFinish on exit 0, or onError with the last output line, to the main thread; RxFFmpeg
 * instead runs ffmpeg inside the app through its native library and returns an RxJava Flowable.
 */
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Stand-in for RxFFmpeg (io.microshow.rxffmpeg), which is not served: runs Debian's ffmpeg program. */
public class RxFFmpegInvoke {

    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+\\.\\d+)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+\\.\\d+)");

    public interface Flowable {
        void subscribe(RxFFmpegSubscriber subscriber);
    }

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /** Runs the command ("ffmpeg", args...) off the main thread; the subscriber hears of it on the main thread. */
    public Flowable runCommandRxJava(final String[] command) {
        return new Flowable() {
            @Override
            public void subscribe(final RxFFmpegSubscriber subscriber) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        execute(command, subscriber);
                    }
                }).start();
            }
        };
    }

    private void execute(String[] command, final RxFFmpegSubscriber subscriber) {
        Handler main = new Handler(Looper.getMainLooper());
        String last = "";
        int exit;
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            process.getOutputStream().close();
            Reader reader = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8);
            StringBuilder line = new StringBuilder();
            double duration = 0;
            for (int c; (c = reader.read()) != -1; ) {
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                if (line.length() == 0) {
                    continue;
                }
                last = line.toString();
                line.setLength(0);
                Matcher d = DURATION.matcher(last);
                Matcher t = TIME.matcher(last);
                if (duration == 0 && d.find()) {
                    duration = seconds(d);
                } else if (duration > 0 && t.find()) {
                    final double time = seconds(t);
                    final int progress = (int) Math.min(100, time * 100 / duration);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            subscriber.onProgress(progress, (long) (time * 1000000));
                        }
                    });
                }
            }
            exit = process.waitFor();
        } catch (IOException | InterruptedException e) {
            last = e.toString();
            exit = -1;
        }
        final String message = last;
        final boolean ok = exit == 0;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    subscriber.onFinish();
                } else {
                    subscriber.onError(message);
                }
            }
        });
    }

    private static double seconds(Matcher m) {
        return Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60 + Double.parseDouble(m.group(3));
    }
}
