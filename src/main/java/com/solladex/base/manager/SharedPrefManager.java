/*
 * String get and put over the default preferences file from Utils.getDefaultSp. It uses the
 * application instance, so callers need no context.
 */
package com.solladex.base.manager;

import android.content.SharedPreferences;

import com.solladex.app.PhoApplication;
import com.solladex.app.util.Utils;

public class SharedPrefManager {

    public void saveStringValue(String key, String value) {
        // apply writes to disk in the background, but a read right after already sees the new
        // value.
        sp().edit().putString(key, value).apply();
    }

    public String getStringValue(String key) {
        // A missing key reads as the empty string, never null.
        return sp().getString(key, "");
    }

    private SharedPreferences sp() {
        return Utils.getDefaultSp(PhoApplication.getInstance());
    }
}
