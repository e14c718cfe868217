package com.solladex.app;

import android.app.Activity;
import android.app.ProgressDialog;

import androidx.appcompat.app.AlertDialog;

import com.solladex.ui.base.HiLoadablePage;

/**
 * A page that runs a long job: a progress dialog while it runs, a message dialog when it ends.
 */
public abstract class HiVideoPage extends HiLoadablePage {

    protected ProgressDialog mProgressDialog;
    protected long startTime;

    public HiVideoPage(Activity activity) {
        super(activity);
    }

    protected void openProgressDialog() {
        startTime = System.currentTimeMillis();
        mProgressDialog = new ProgressDialog(mActivity);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMax(100);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("处理中");
        mProgressDialog.show();
    }

    protected void showDialog(String message) {
        new AlertDialog.Builder(mActivity).setMessage(message).setPositiveButton(R.string.confirm, null).show();
    }
}
