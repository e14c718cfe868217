/*
 * Forwards the string "video_play_click" to its owning MBridgeVideoView whenever method a receives
 * a view.
 */
package com.mbridge.msdk.video.module;

import android.view.View;

import com.mbridge.msdk.widget.a;

final class MBridgeVideoView$12$1 extends a {
    /**
     * Enclosing instance, whose this$0 field supplies the MBridgeVideoView that receives the call.
     */
    final MBridgeVideoView$12 outer;
    
    MBridgeVideoView$12$1(final MBridgeVideoView$12 outer) {
        super();
        this.outer = outer;
    }
    
    @Override
    protected final void a(final View view) {
        MBridgeVideoView.access$13300(outer.this$0, "video_play_click");
    }
}
