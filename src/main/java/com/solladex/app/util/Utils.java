/*
 * Reads the app's default SharedPreferences file and runs a set of independent device checks:
 * emulator build values, the debuggable flag, proxy, VPN interface, second-user or cloned run, an
 * su binary, and hook classes. Each check returns its own boolean and keeps no state.
 */
package com.solladex.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.io.File;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * The default preferences, and the device checks that the ad screens report.
 */
public class Utils {

    public static SharedPreferences getDefaultSp(Context context) {
        // The file name is the package name plus _preferences, the same name PreferenceManager
        // uses for its default. Values written through either API therefore land in one file, and
        // SharedPrefManager reads and writes here.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static boolean isEmulator() {
        // A single match on the build fingerprint, model, hardware or product strings is enough to
        // report an emulator.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu")
                || Build.PRODUCT.contains("sdk");
    }

    public static boolean isDebug(Context context) {
        // Tests the installed app's debuggable flag, so the result follows the built manifest
        // rather than any build constant.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Whether a proxy is set for the network. */
    public static boolean checkWifiProxy() {
        // Only the JVM property http.proxyHost is read; an absent or empty value means no proxy.
        return !TextUtils.isEmpty(System.getProperty("http.proxyHost"));
    }

    /** A VPN shows as a tunnel interface (tun or ppp) that is up. */
    public static boolean isVpnUsed() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only interfaces that are up count, so a tun or ppp interface that is down gives
                // false.
                if (ni.isUp() && (ni.getName().startsWith("tun") || ni.getName().startsWith("ppp"))) {
                    return true;
                }
            }
        } catch (SocketException ignored) {
            // no interfaces to read
        }
        return false;
    }

    /** A cloned app runs as another user than the owner (user 0). */
    public static boolean isAppDualRunning(Context context) {
        // Android packs the user id into the uid as uid / 100000. For example, 10123 gives user 0,
        // while 1010123 gives user 10 and is reported as dual running. The path test also reports
        // a files dir under a folder named 999.
        return Process.myUid() / 100000 != 0 || context.getFilesDir().getPath().contains("/999/");
    }

    public static boolean isRooted() {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/data/local/bin/"}) {
            // Returns true as soon as any listed directory holds a file named su.
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /** Whether a hook framework (Xposed or one like it) is loaded into the process. */
    public static boolean isAHookActive() {
        for (String name : new String[]{"de.robv.android.xposed.XposedBridge", "com.saurik.substrate.MS"}) {
            try {
                // With initialize set to false, the class is only looked up and its static
                // initializers never run. The first name found ends the loop with true.
                Class.forName(name, false, ClassLoader.getSystemClassLoader());
                return true;
            } catch (ClassNotFoundException ignored) {
                // not loaded
            }
        }
        return false;
    }
}
