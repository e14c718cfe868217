package com.solladex.app.frame;

import android.os.Bundle;

import com.solladex.app.fragment.VideoParsePage;
import com.solladex.ui.base.HiToolbarFrame;

public class VideoParseFrame extends HiToolbarFrame {

    VideoParsePage mPage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = new VideoParsePage(this);
        mPage.initBaseView();
        setContentView(mPage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPage.onResume();
    }

    @Override
    protected String getActionBarCenterTitle() {
        return "视频解析";
    }
}
