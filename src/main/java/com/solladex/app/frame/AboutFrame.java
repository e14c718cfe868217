package com.solladex.app.frame;

import android.content.pm.PackageManager;

import com.solladex.app.R;

public class AboutFrame extends TextFrame {

    @Override
    protected CharSequence getText() {
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        return getString(R.string.app_name) + "\n版本 " + version;
    }

    @Override
    protected String getActionBarCenterTitle() {
        return "关于我们";
    }
}
