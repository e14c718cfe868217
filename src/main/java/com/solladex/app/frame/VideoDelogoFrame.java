package com.solladex.app.frame;

import android.os.Bundle;

import com.solladex.app.util.CmdUtil;
import com.solladex.ui.base.HiToolbarFrame;

public class VideoDelogoFrame extends HiToolbarFrame {

    VideoToolPage mPage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = new VideoToolPage(this, "水印位置 x:y:宽:高", ".mp4", CmdUtil::delogo);
        mPage.setBundle(getIntent().getExtras());
        mPage.initBaseView();
        setContentView(mPage);
    }

    @Override
    protected String getActionBarCenterTitle() {
        return "视频去水印";
    }
}
