/*
 * Resolves the app's cache folders and the public camera folder, creating each on demand, and
 * copies or writes files into them. Each getter returns a path string. The cache ones end with a
 * separator so a file name can be appended directly.
 */
package com.solladex.base.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.solladex.app.PhoApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    /** Where the tools write their results; ends with a separator. */
    public static String getCamCacheDirectory() {
        // Lives in the app-specific external cache, which the system may clear and which goes away
        // on uninstall.
        return dir(new File(PhoApplication.getInstance().getExternalCacheDir(), "camera")) + File.separator;
    }

    /** Where working files go; ends with a separator. */
    public static String getFileCacheDirectory() {
        return dir(new File(PhoApplication.getInstance().getExternalCacheDir(), "file")) + File.separator;
    }

    /** The system camera folder (DCIM/Camera), without a separator at the end. */
    public static String getCameraDirectory() {
        return dir(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"));
    }

    private static String dir(File dir) {
        // The mkdirs result is ignored: an existing folder and a failed create both just return
        // the path.
        dir.mkdirs();
        return dir.getPath();
    }

    /** Copies src to dir/name and tells the media scanner of the copy. */
    public static boolean copyFile(Context context, String src, String dir, String name) {
        File target = new File(dir, name);
        // try-with-resources closes both streams even on failure, and an existing target file is
        // overwritten.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            // Copies 8 KB at a time until read returns -1 at end of file.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return false;
        }
        // The media scanner is told only after a complete copy, so the file can appear in the
        // gallery. A failed copy returns false without the broadcast and may leave a partial file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
        return true;
    }

    public static void writeTxtToFile(String text, String dir, String name) {
        // The folder is created first, and the whole text is written as UTF-8 over any existing
        // file. An IO failure becomes an unchecked IllegalStateException.
        try (OutputStream out = new FileOutputStream(new File(dir(new File(dir)), name))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
