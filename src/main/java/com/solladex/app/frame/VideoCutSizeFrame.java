package com.solladex.app.frame;

import android.os.Bundle;

import com.solladex.app.util.CmdUtil;
import com.solladex.ui.base.HiToolbarFrame;

public class VideoCutSizeFrame extends HiToolbarFrame {

    VideoToolPage mPage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = new VideoToolPage(this, "宽:高:x:y (如 320:240:0:0)", ".mp4", CmdUtil::cropVideo);
        mPage.setBundle(getIntent().getExtras());
        mPage.initBaseView();
        setContentView(mPage);
    }

    @Override
    protected String getActionBarCenterTitle() {
        return "剪裁大小";
    }
}
