/*
 * Activity base that checks a list of permissions. If all are held the listener runs at once;
 * otherwise the whole list is requested and the listener waits for the answer. Only one pending
 * request is kept, so a second checkPermission before that answer replaces the first listener.
 */
package com.solladex.ui.base.permission;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solladex.app.util.Util;

/**
 * Runs an action once its permissions are granted; on refusal it shows the rationale text.
 */
public class PermissionActivity extends AppCompatActivity {

    private static final int PERMISSION_REQUEST = 1001;

    public interface CheckPermListener {
        void superPermission();
    }

    private CheckPermListener mListener;
    private int mRationale;

    public void checkPermission(CheckPermListener listener, int rationale, String... perms) {
        for (String perm : perms) {
            // One missing permission is enough to request the whole list; those already granted
            // come back granted.
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                mListener = listener;
                mRationale = rationale;
                // rationale is a string resource id, shown only after a refusal, never before
                // asking.
                ActivityCompat.requestPermissions(this, perms, PERMISSION_REQUEST);
                return;
            }
        }
        listener.superPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes, and results with no pending listener (for example after the
        // activity is recreated), are ignored.
        if (requestCode != PERMISSION_REQUEST || mListener == null) {
            return;
        }
        CheckPermListener listener = mListener;
        // The listener is cleared before running, so a repeated result cannot run the action
        // twice.
        mListener = null;
        for (int result : grantResults) {
            // Any single denial cancels the action. An empty grantResults passes the loop, so the
            // action runs.
            if (result != PackageManager.PERMISSION_GRANTED) {
                Util.showToastTip(getString(mRationale));
                return;
            }
        }
        listener.superPermission();
    }
}
