package com.mbridge.msdk.video.module;

import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;

/** Stand-in for the MBridge ad SDK (com.mbridge.msdk), which can't be had here: called members only. */
public class MBridgeVideoView extends FrameLayout {

    /** Receives the keys of what happens in the view, such as "video_play_click". */
    public interface Listener {
        void onEvent(String key);
    }

    final Button playView;
    private Listener listener;

    public MBridgeVideoView(Context context) {
        super(context);
        playView = new Button(context);
        playView.setText("播放");
        addView(playView);
        new MBridgeVideoView$12(this).run();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    static void access$13300(MBridgeVideoView view, String key) {
        if (view.listener != null) {
            view.listener.onEvent(key);
        }
    }
}
