package com.github.gzuliyujiang.oaid;

import android.app.Application;

/** Stand-in for the OAID library (com.github.gzuliyujiang.oaid), which is not served: the device's Android id. */
public class DeviceIdentifier {
    public static void register(Application application) {
    }
}
