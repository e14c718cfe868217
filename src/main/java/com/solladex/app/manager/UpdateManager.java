package com.solladex.app.manager;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.solladex.app.util.Util;
import com.solladex.base.HiManager;
import com.solladex.base.http.CommonMethods;
import com.solladex.base.http.subscribers.LoadingSubscriber;
import com.solladex.base.http.subscribers.NoLoadingSubscriber;
import com.solladex.base.http.subscribers.SubscriberOnNextListener;

/**
 * Asks the API for the newest version; a newer one is offered with its download link.
 */
public class UpdateManager {

    public void update(final Activity activity, final boolean showTip) {
        SubscriberOnNextListener<JSONObject> listener = new SubscriberOnNextListener<JSONObject>() {
            @Override
            public void onNext(final JSONObject version) {
                if (version.getIntValue("version_code") > getVersionCode(activity)) {
                    new AlertDialog.Builder(activity)
                            .setTitle("发现新版本 " + version.getString("version_name"))
                            .setMessage(version.getString("content"))
                            .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getString("url"))));
                                }
                            })
                            .setNegativeButton("以后再说", null)
                            .show();
                } else if (showTip) {
                    Util.showToastTip("已是最新版本");
                }
            }
        };
        HiManager.getBean(CommonMethods.class).getNewVersion(showTip
                ? new LoadingSubscriber<JSONObject>(listener) : new NoLoadingSubscriber<JSONObject>(listener));
    }

    private static long getVersionCode(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
