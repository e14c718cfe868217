/*
 * Downloads a picture from a URL through OkhttpUtil into the app's cache directory, then decodes
 * the saved file and sets it as this view's bitmap. The two constructors only pass through, so the
 * view inflates and builds like any AppCompatImageView.
 */
package com.solladex.ui.custom;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.solladex.base.util.CallBackUtil;
import com.solladex.base.util.OkhttpUtil;

import java.io.File;

import okhttp3.Call;

/**
 * An ImageView that can also show a picture from a URL (downloaded into the cache folder).
 */
public class HiImageView extends AppCompatImageView {

    public HiImageView(Context context) {
        super(context);
    }

    public HiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
        // The file name is "img" plus the URL's hashCode, so the same URL always maps to the same
        // cache file, and any two URLs with equal hashes share one file.
        OkhttpUtil.okHttpDownloadFile(url, new CallBackUtil.CallBackFile(getContext().getCacheDir().getPath(),
                "img" + url.hashCode()) {
            @Override
            public void onFailure(Call call, Exception e) {
            }

            @Override
            public void onProgress(float progress, long total) {
            }

            @Override
            public void onResponse(File response) {
                // Runs only once the whole file has been written, and decodes it from its path at
                // full size.
                setImageBitmap(BitmapFactory.decodeFile(response.getPath()));
            }
        });
    }
}
