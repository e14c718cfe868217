package com.solladex.app.frame;

import android.os.Bundle;

import com.solladex.app.util.CmdUtil;
import com.solladex.ui.base.HiToolbarFrame;

public class VideoMirrorFrame extends HiToolbarFrame {

    VideoToolPage mPage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = new VideoToolPage(this, null, ".mp4", (in, p, out) -> CmdUtil.mirrorVideo(in, out));
        mPage.setBundle(getIntent().getExtras());
        mPage.initBaseView();
        setContentView(mPage);
    }

    @Override
    protected String getActionBarCenterTitle() {
        return "视频镜像";
    }
}
