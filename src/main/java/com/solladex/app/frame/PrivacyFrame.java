package com.solladex.app.frame;

import com.solladex.app.R;

public class PrivacyFrame extends TextFrame {

    @Override
    protected CharSequence getText() {
        return getString(R.string.privacy);
    }

    @Override
    protected String getActionBarCenterTitle() {
        return "隐私政策";
    }
}
