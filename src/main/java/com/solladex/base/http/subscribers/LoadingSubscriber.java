/*
 * Adds a progress dialog to NoLoadingSubscriber. onStart opens it over the top activity and
 * onCompleted closes it, relying on CommonMethods calling both around every request.
 */
package com.solladex.base.http.subscribers;

import android.app.Activity;
import android.app.ProgressDialog;

import com.solladex.app.PhoApplication;

/**
 * Like NoLoadingSubscriber, and shows a loading dialog over the current screen while the call runs.
 */
public class LoadingSubscriber<T> extends NoLoadingSubscriber<T> {

    private ProgressDialog mDialog;

    public LoadingSubscriber(SubscriberOnNextListener<T> onNextListener) {
        super(onNextListener);
    }

    @Override
    public void onStart() {
        Activity activity = PhoApplication.getTopActivity();
        // Without a live top activity no dialog is shown, and onCompleted then has nothing to
        // close.
        if (activity != null && !activity.isFinishing()) {
            mDialog = ProgressDialog.show(activity, null, "加载中...");
        }
    }

    @Override
    public void onCompleted() {
        // The isShowing check keeps a dialog that is already gone from being dismissed again.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
