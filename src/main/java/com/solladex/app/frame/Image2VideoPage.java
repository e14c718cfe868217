/*
 * Builds a video from a list of image paths with FFmpeg and plays the result inline. The image
 * list comes from the page bundle. The first commit click writes an FFmpeg concat list that shows
 * each image for 3 seconds and runs it into the cache directory. On success the player is shown,
 * and the button label changes so the next click copies the result into the camera directory. The
 * label text is the only record of which stage the page is in.
 */
package com.solladex.app.frame;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solladex.app.HiVideoPage;
import com.solladex.app.R;
import com.solladex.app.ui.ZVideoView;
import com.solladex.app.util.CmdUtil;
import com.solladex.app.util.Util;
import com.solladex.base.GlobalHandler;
import com.solladex.base.HiManager;
import com.solladex.base.util.FileUtils;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.util.ArrayList;

public class Image2VideoPage extends HiVideoPage {

    TextView tipTextView;
    TextView btnCommit;
    ImageView mPlayView;
    ZVideoView mVideoView;
    RelativeLayout mLinearVideo;
    /**
     * Replaced in createContentView by the bundle's "path" list, so the empty list set here does
     * not survive a normal build.
     */
    ArrayList<String> pathList = new ArrayList<>();
    String outName = "";
    /**
     * Output files are written here first and copied to the camera directory only when the user
     * saves.
     */
    String outPath = FileUtils.getCamCacheDirectory();

    public Image2VideoPage(Activity activity) {
        super(activity);
    }

    @Override
    protected boolean isNeedLoadTask() {
        return false;
    }

    @Override
    protected boolean isShowEmptyView() {
        return false;
    }

    @Override
    protected void loadingTask() {

    }

    @Override
    protected void loadingMoreItemTask() {

    }

    @Override
    protected View createContentView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.frame_video_cancat, null);
        ButterKnife.bind(this, v);
        // The bundle must be set before the view is built, and it must hold a "path" string list.
        pathList = mBundle.getStringArrayList("path");
        // Listener setup is posted to GlobalHandler, so it runs after createContentView returns.
        HiManager.getBean(GlobalHandler.class).post(new Runnable() {
            @Override
            public void run() {
                setUpListeners();
            }
        });
        return v;
    }

    private void setUpListeners() {
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                videoPrepared(mediaPlayer);
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                videoCompleted();
            }
        });
        mPlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playVideoOrPause();
            }
        });
    }

    private void videoCompleted() {
        setPlayPauseViewIcon(false);
    }

    private void setPlayPauseViewIcon(boolean isPlaying) {
        mPlayView.setImageResource(isPlaying ? R.drawable.ic_video_pause_black : R.drawable.ic_video_play_black);
    }

    private void playVideoOrPause() {
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        } else {
            mVideoView.start();
        }
        setPlayPauseViewIcon(mVideoView.isPlaying());

    }

    private void videoPrepared(MediaPlayer mediaPlayer) {
        // Seeking to 0 once prepared shows the first frame instead of a blank player.
        mVideoView.seekTo(0);

    }

    public void onViewClicked() {

        // The button label marks the stage: after a successful merge it reads "保存到本地", and a click
        // then only copies outPath + outName into the camera directory.
        if (TextUtils.equals(btnCommit.getText().toString(), "保存到本地")) {
            FileUtils.copyFile(getContext(), outPath + outName, FileUtils.getCameraDirectory(), outName);
            Util.showToastTip("已保存到系统相册");
            return;
        }
        btnCommit.setText("合成视频");

        openProgressDialog();
        // A new timestamp name is used for each run, and the save branch later copies the file
        // with this same name.
        outName = "concat" + System.currentTimeMillis() + ".mp4";
        String textPath = FileUtils.getFileCacheDirectory();
        String inputString = "";
        // Each image gets a "file" line and a "duration 3" line. For images a and b the list is:
        // file 'a', duration 3, file 'b', duration 3, file 'b'.
        for (String s : pathList) {
            inputString += "file '" + s + "'\n";
            inputString += "duration 3\n";
        }
        // The last image is listed once more because FFmpeg's concat demuxer ignores the duration
        // of the final entry unless another file follows it. With an empty pathList, get(-1)
        // throws.
        inputString += "file '" + pathList.get(pathList.size() - 1) + "'\n";
        FileUtils.writeTxtToFile(inputString, textPath, "fileText.txt");
        String[] commands = CmdUtil.concatImage2Video(textPath + "fileText.txt", outPath + outName);
        RxFFmpegInvoke.getInstance().runCommandRxJava(commands).subscribe(new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                // On success the player is revealed with the new file and the label is switched,
                // so the next click saves the video.
                showDialog("处理成功");
                mLinearVideo.setVisibility(View.VISIBLE);
                tipTextView.setVisibility(View.GONE);
                btnCommit.setText("保存到本地");
                Uri mUri = Uri.parse(outPath + outName);
                mVideoView.setVideoURI(mUri);
                mVideoView.requestFocus();
            }

            @Override
            public void onProgress(int progress, long progressTime) {
                if (mProgressDialog != null) {
                    mProgressDialog.setProgress(progress);
                    String time = Util.convertSecondsToTime((System.currentTimeMillis() - startTime) / 1000);
                    mProgressDialog.setMessage("耗时" + time + "秒");
                }
            }

            @Override
            public void onCancel() {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                showDialog("已取消");
            }

            @Override
            public void onError(String message) {
                // On error the player is hidden and the tip shown again. The label stays "合成视频",
                // so another click retries the merge.
                mLinearVideo.setVisibility(View.GONE);
                tipTextView.setVisibility(View.VISIBLE);
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                showDialog("出错了 onError：" + message);
            }
        });
    }
}
