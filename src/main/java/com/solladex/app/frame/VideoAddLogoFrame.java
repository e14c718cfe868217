package com.solladex.app.frame;

import android.os.Bundle;

import com.solladex.app.util.CmdUtil;
import com.solladex.ui.base.HiToolbarFrame;

public class VideoAddLogoFrame extends HiToolbarFrame {

    VideoToolPage mPage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = new VideoToolPage(this, "水印文字", ".mp4", CmdUtil::addTextLogo);
        mPage.setBundle(getIntent().getExtras());
        mPage.initBaseView();
        setContentView(mPage);
    }

    @Override
    protected String getActionBarCenterTitle() {
        return "视频水印";
    }
}
