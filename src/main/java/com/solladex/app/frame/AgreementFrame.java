package com.solladex.app.frame;

import com.solladex.app.R;

public class AgreementFrame extends TextFrame {

    @Override
    protected CharSequence getText() {
        return getString(R.string.agreement);
    }

    @Override
    protected String getActionBarCenterTitle() {
        return "用户协议";
    }
}
