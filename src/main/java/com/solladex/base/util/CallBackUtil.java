/*
 * Holds the callback type used by OkhttpUtil downloads.
 */
package com.solladex.base.util;

import java.io.File;

import okhttp3.Call;

public class CallBackUtil {

    /** Receives a download, written to dir/name, on the main thread. progress is in percent. */
    public abstract static class CallBackFile {
        /**
         * Package-private so that OkhttpUtil can read the target folder and name. The folder must
         * already exist, because the download writer does not create it.
         */
        final String mDir;
        final String mName;

        public CallBackFile(String dir, String name) {
            mDir = dir;
            mName = name;
        }

        public abstract void onFailure(Call call, Exception e);

        /**
         * total is the Content-Length in bytes, or -1 when the server sends none, in which case
         * progress stays 0.
         */
        public abstract void onProgress(float progress, long total);

        public abstract void onResponse(File response);
    }
}
