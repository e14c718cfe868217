package com.solladex.app.frame;

import android.os.Bundle;

import com.solladex.app.util.CmdUtil;
import com.solladex.ui.base.HiToolbarFrame;

public class Video2GifFrame extends HiToolbarFrame {

    VideoToolPage mPage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = new VideoToolPage(this, null, ".gif", (in, p, out) -> CmdUtil.video2Gif(in, out));
        mPage.setBundle(getIntent().getExtras());
        mPage.initBaseView();
        setContentView(mPage);
    }

    @Override
    protected String getActionBarCenterTitle() {
        return "视频转GIF";
    }
}
