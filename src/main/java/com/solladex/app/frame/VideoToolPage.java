package com.solladex.app.frame;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;

import com.solladex.app.HiVideoPage;
import com.solladex.app.R;
import com.solladex.app.ui.ZVideoView;
import com.solladex.app.util.Util;
import com.solladex.base.util.FileUtils;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

/**
 * The page of the single-file tools: shows the file under "path", takes the tool's one parameter
 * where it has one, runs its ffmpeg command, shows the result and saves it into the camera folder.
 */
public class VideoToolPage extends HiVideoPage {

    public interface Command {
        String[] build(String in, String param, String out);
    }

    private final String mHint;
    private final String mExt;
    private final Command mCommand;
    TextView tipTextView;
    EditText paramView;
    ZVideoView mVideoView;
    ImageView mPhotoView;
    Button btnCommit;
    String path;
    String outName = "";
    String outPath = FileUtils.getCamCacheDirectory();

    /**
     * @param hint what the parameter is, or null for a tool without one
     * @param ext  the result's file ending: .mp4, .mp3, .gif or .jpg (a photo tool)
     */
    public VideoToolPage(Activity activity, String hint, String ext, Command command) {
        super(activity);
        mHint = hint;
        mExt = ext;
        mCommand = command;
    }

    @Override
    protected View createContentView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.frame_video_tool, null);
        tipTextView = v.findViewById(R.id.tv_tip);
        paramView = v.findViewById(R.id.et_param);
        mVideoView = v.findViewById(R.id.video_loader);
        mPhotoView = v.findViewById(R.id.iv_photo);
        btnCommit = v.findViewById(R.id.btn_commit);
        path = mBundle.getString("path");
        tipTextView.setText(path);
        if (mHint != null) {
            paramView.setVisibility(View.VISIBLE);
            paramView.setHint(mHint);
        }
        mVideoView.setMediaController(new MediaController(getContext()));
        show(path, ".jpg".equals(mExt));
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked();
            }
        });
        return v;
    }

    private void show(String file, boolean isImage) {
        mPhotoView.setVisibility(isImage ? View.VISIBLE : View.GONE);
        mVideoView.setVisibility(isImage ? View.GONE : View.VISIBLE);
        if (isImage) {
            mPhotoView.setImageBitmap(BitmapFactory.decodeFile(file));
        } else {
            mVideoView.setVideoPath(file);
        }
    }

    public void onViewClicked() {
        if (TextUtils.equals(btnCommit.getText().toString(), "保存到本地")) {
            FileUtils.copyFile(getContext(), outPath + outName, FileUtils.getCameraDirectory(), outName);
            Util.showToastTip("已保存到系统相册");
            return;
        }
        String param = paramView.getText().toString().trim();
        String name = "out" + System.currentTimeMillis() + mExt;
        String[] commands;
        try {
            commands = mHint != null && param.isEmpty() ? null : mCommand.build(path, param, outPath + name);
        } catch (IllegalArgumentException e) {
            commands = null;
        }
        if (commands == null) {
            Util.showToastTip("请输入正确的参数：" + mHint);
            return;
        }
        outName = name;
        openProgressDialog();
        RxFFmpegInvoke.getInstance().runCommandRxJava(commands).subscribe(new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                showDialog("处理成功");
                tipTextView.setText(outPath + outName);
                show(outPath + outName, ".jpg".equals(mExt) || ".gif".equals(mExt));
                btnCommit.setText("保存到本地");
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
                if (mProgressDialog != null) {
                    mProgressDialog.cancel();
                }
                showDialog("出错了 onError：" + message);
            }
        });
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
}
