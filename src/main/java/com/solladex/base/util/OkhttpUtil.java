/*
 * Downloads a URL into the file named by a CallBackFile, streaming the body on OkHttp's background
 * thread. Progress, success and failure are all posted to the main looper, so the callback runs
 * only on the UI thread. A non-2xx answer or a write error ends in onFailure.
 */
package com.solladex.base.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkhttpUtil {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void okHttpDownloadFile(String url, final CallBackUtil.CallBackFile callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(call, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status becomes an IOException so it takes the network-error path;
                    // a 404, for example, gives "HTTP 404".
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final File file = new File(callBack.mDir, callBack.mName);
                    final long total = response.body().contentLength();
                    long done = 0;
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Percent of bytes so far: 2 MB of 8 MB gives 25.0. An unknown total
                            // reports 0 throughout.
                            final float progress = total > 0 ? done * 100f / total : 0;
                            // progress is final, so each posted runnable keeps the value from its
                            // own buffer.
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onProgress(progress, total);
                                }
                            });
                        }
                    }
                    // Posted only after both streams close, so the file is complete when
                    // onResponse sees it.
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResponse(file);
                        }
                    });
                } catch (IOException e) {
                    // Reuses this Callback's onFailure, which posts to the main thread; a failure
                    // part-way through can leave a partial file.
                    onFailure(call, e);
                }
            }
        });
    }
}
