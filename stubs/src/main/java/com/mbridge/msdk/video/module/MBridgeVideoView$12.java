package com.mbridge.msdk.video.module;

/** Stand-in for the MBridge ad SDK (com.mbridge.msdk), which can't be had here: called members only. */
final class MBridgeVideoView$12 implements Runnable {
    final MBridgeVideoView this$0;

    MBridgeVideoView$12(MBridgeVideoView view) {
        this$0 = view;
    }

    /** Attaches the play control's click listener. */
    @Override
    public void run() {
        this$0.playView.setOnClickListener(new MBridgeVideoView$12$1(this));
    }
}
