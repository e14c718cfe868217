/*
 * Abstract callbacks for an ffmpeg run's finish, progress, cancellation and errors.
 */
package io.microshow.rxffmpeg;

/** Stand-in for RxFFmpeg (io.microshow.rxffmpeg), which is not served: runs Debian's ffmpeg program. */
public abstract class RxFFmpegSubscriber {
    public abstract void onFinish();

    /** progress: percent of the input's duration; progressTime: the output's time in microseconds. */
    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);
}
