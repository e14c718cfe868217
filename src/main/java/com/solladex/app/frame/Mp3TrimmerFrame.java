/*
 * Activity that shows an Mp3TrimmerPage under a toolbar titled "音频提取". It passes the intent extras
 * to the page before the page's view is built.
 */
package com.solladex.app.frame;

import android.os.Bundle;

import com.solladex.ui.base.HiToolbarFrame;

public class Mp3TrimmerFrame extends HiToolbarFrame {

    Mp3TrimmerPage mPage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = new Mp3TrimmerPage(this);
        // The extras are handed over before initBaseView, so they are already set while the page
        // builds its view.
        mPage.setBundle(getIntent().getExtras());
        mPage.initBaseView();
        setContentView(mPage);
    }

    @Override
    protected String getActionBarCenterTitle() {
        return "音频提取";
    }


}
