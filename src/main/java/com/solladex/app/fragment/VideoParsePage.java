/*
 * Main screen for parsing a video link, going by the code's own Chinese comment. A link comes
 * either from the clipboard, offered on every resume, or from the edit box when the collect button
 * is tapped. Either way the full URL is extracted and sent to CommonMethods.parseVideo. The
 * returned ParseInfo opens a dialog that plays the video and can download it. A download pauses
 * playback and saves the file under a timestamp name in the camera directory, then asks the media
 * scanner to index it.
 */
package com.solladex.app.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.ButterKnife;

import com.solladex.app.HiVideoPage;
import com.solladex.app.R;
import com.solladex.app.util.Util;
import com.solladex.base.HiManager;
import com.solladex.base.entity.ParseInfo;
import com.solladex.base.http.CommonMethods;
import com.solladex.base.http.subscribers.LoadingSubscriber;
import com.solladex.base.http.subscribers.SubscriberOnNextListener;
import com.solladex.base.util.CallBackUtil;
import com.solladex.base.util.FileUtils;
import com.solladex.base.util.OkhttpUtil;
import com.solladex.ui.custom.banner.MBannerView;

import java.io.File;

import okhttp3.Call;

/**
 * 视频解析的fragment主界面
 */
public class VideoParsePage extends HiVideoPage {

    String content;
    /**
     * Filled by VideoParsePage$$ViewBinder when createContentView binds the layout. It is null
     * before that.
     */
    AppCompatEditText contentView;
    MBannerView bannerView;

    @Override
    protected boolean isShowEmptyView() {
        return false;
    }

    @Override
    protected boolean isNeedLoadTask() {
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
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.fragment_video_parse, null);
        // Binding must happen here, because onResume and onViewClicked use contentView straight
        // away.
        ButterKnife.bind(this, layout);
        return layout;
    }

    public VideoParsePage(Activity activity) {
        super(activity);
    }


    /**
     * Called from the fragment's onResume. The work is posted to contentView so it runs on the UI
     * thread after the view is attached. The dialog opens only when the clipboard text is
     * non-empty and Util.getCompleteUrl finds a URL in it. Because this runs on every resume, the
     * same clipboard link is offered again each time.
     */
    public void onResume() {
        contentView.post(new Runnable() {
            @Override
            public void run() {
                String content = Util.paste(getContext());
                if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(Util.getCompleteUrl(content))) {
                    showTextDialog(content);
                }
            }
        });
    }

    public void showTextDialog(String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("要提取剪贴板中的视频连接吗？");
        builder.setMessage(content);
        builder.setNegativeButton(getResources().getString(R.string.back_up), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The pasted text is written into the edit box first and the URL is then taken
                // back out of it, so the box shows what was parsed.
                contentView.setText(content);
                String url = Util.getCompleteUrl(contentView.getText().toString());
                parseVideo(url);
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    public void onViewClicked() {
        // Only an empty box is rejected here. Text without a URL still goes on to parseVideo with
        // whatever getCompleteUrl returns.
        if (TextUtils.isEmpty(contentView.getText().toString())) {
            Util.showToastTip("请输入视频连接");
            return;
        }
        String url = Util.getCompleteUrl(contentView.getText().toString());
        parseVideo(url);
    }

    //解析视频
    private void parseVideo(String url) {
        // LoadingSubscriber wraps the listener, and only onNext is handled here. The player dialog
        // opens once parsed data arrives.
        HiManager.getBean(CommonMethods.class).parseVideo(new LoadingSubscriber<ParseInfo>(new SubscriberOnNextListener<ParseInfo>() {
            @Override
            public void onNext(ParseInfo data) {
                Util.showToastTip("视频正在缓冲，请稍等下~");
                showVideoDialog(data);
            }

        }), url);
    }

    /**
     * Both views are reassigned each time showVideoDialog runs, so they always point at the most
     * recently opened dialog.
     */
    VideoView mVideoView;
    ImageView mPlayView;

    //弹出视频播放弹窗
    protected void showVideoDialog(ParseInfo data) {
        // The dialog's layout is inflated with no parent. The player views are taken from it and
        // given their listeners before the dialog exists.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_video_view, null);
        mVideoView = v.findViewById(R.id.video_loader);
        mVideoView.setVideoPath(data.getVideo_url());
        mPlayView =  v.findViewById(R.id.icon_video_play);
        setUpListeners();
        // The buttons are given null handlers here and wired in onShow instead. getButton returns
        // the real buttons only once the dialog is shown, and attaching the listeners there means
        // the download starts before the dialog is dismissed.
        final AlertDialog mDialog = new AlertDialog.Builder(mActivity).setView(v).setPositiveButton("下载", null).setNegativeButton("取消", null).create();
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {

                Button b = mDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button c = mDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                b.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        downLoadFile(data.getVideo_url());
                        mDialog.dismiss();
                    }
                });
                c.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                    }
                });

            }
        });

        mDialog.show();
    }

    private void setUpListeners() {
        // When the video is prepared it is scaled to fit and sought to 0 so the first frame shows.
        // When it completes, the play icon is reset. The play view toggles playback.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                videoPrepared();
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
        // The icon follows the player's state as read after the call, not the branch that was
        // taken.
        setPlayPauseViewIcon(mVideoView.isPlaying());
    }

    private void videoPrepared() {
        mVideoView.seekTo(0);
    }
    
    private void pauseVideo() {
        // Pausing and changing the icon happen only while the video is playing, so a stopped
        // player is left alone.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            setPlayPauseViewIcon(mVideoView.isPlaying());
        }
    }

    /**
     * Playback is paused and the progress dialog opened before the request starts. A millisecond
     * timestamp name keeps each download from overwriting an earlier one.
     */
    private void downLoadFile(String url) {
        pauseVideo();
        openProgressDialog();
        final String fileName = System.currentTimeMillis() + ".mp4";
        OkhttpUtil.okHttpDownloadFile(url, new CallBackUtil.CallBackFile(FileUtils.getCameraDirectory(), fileName) {
            @Override
            public void onFailure(Call call, Exception e) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                Util.showToastTip("下载失败");
            }

            @Override
            public void onProgress(float progress, long total) {
                if (mProgressDialog != null) {
                    mProgressDialog.setProgress((int) progress);
                    // Elapsed time is measured from startTime in whole seconds. For example,
                    // 125000 ms gives 125, which is then passed to convertSecondsToTime.
                    String time = Util.convertSecondsToTime((System.currentTimeMillis() - startTime) / 1000);
                    mProgressDialog.setMessage("耗时" + time + "秒");
                }
            }

            @Override
            public void onResponse(File response) {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                Util.showToastTip("下载成功");
                // This rebuilds the same path the download was written to. The scan broadcast lets
                // the gallery list the new file.
                File file = new File(FileUtils.getCameraDirectory() + File.separator + fileName);
                final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
                getContext().sendBroadcast(intent);
            }
        });
    }
}
