package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/** Stand-in for the OAID library (com.github.gzuliyujiang.oaid), which is not served: the device's Android id. */
public class DeviceID {
    /**
     * Gives ANDROID_ID, and at once, unlike the OAID library, which asks the device maker's
     * service for the OAID.
     */
    public static void getOAID(Context context, IGetter getter) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            getter.onOAIDGetError(new IllegalStateException("no device id"));
        } else {
            getter.onOAIDGetComplete(id);
        }
    }
}
