/*
 * Small app-wide helpers: toasts through the application instance, seconds shown as clock text,
 * clipboard reading, link extraction from shared text, a package presence check, and the
 * PictureSelector gallery. Every picker goes through choose, which sets the shared IMAGE_ENGINE
 * and the selection mode. The pick comes back to the calling activity as a result under the given
 * request code.
 */
package com.solladex.app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.Toast;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.solladex.app.PhoApplication;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {

    private static final Pattern URL = Pattern.compile("https?://[!-~]+");

    /** The picker's thumbnails: the picture itself, loaded by the ImageView. */
    private static final ImageEngine IMAGE_ENGINE = new ImageEngine() {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            // The url is parsed as a Uri and handed to the view, which decodes it itself; no
            // image-loading library takes part.
            imageView.setImageURI(Uri.parse(url));
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView,
                              SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            // The long-image view and the completion callback are not used here; only the plain
            // ImageView is filled.
            loadImage(context, url, imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            // Folder covers and grid cells load exactly like any other image.
            loadImage(context, url, imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            loadImage(context, url, imageView);
        }
    };

    public static void showToastTip(String text) {
        // Uses the application instance rather than an activity, so code without a screen can call
        // it, such as NoLoadingSubscriber's error path.
        Toast.makeText(PhoApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    /** 75 -> "01:15" */
    public static String convertSecondsToTime(long seconds) {
        // Whole minutes and leftover seconds, each zero-padded to two digits. Minutes are not
        // capped at 59, so 3725 gives "62:05". Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** The clipboard's text, or "" when it holds none. */
    public static String paste(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // Each check guards the next. No clip, an empty clip, or a first item without text (for
        // example, one holding only a URI) all give the empty string.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }

    /** The first http(s) link in a text, such as a shared message, or "" when it has none. */
    public static String getCompleteUrl(String text) {
        Matcher matcher = URL.matcher(text);
        return matcher.find() ? matcher.group() : "";
    }

    public static boolean isWeixinAvilible(Context context) {
        try {
            // Presence is tested by asking for the package info. A missing package throws
            // NameNotFoundException, which is read as not installed; flags 0 asks for no extra
            // details.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void chooseVideo(Activity activity, int requestCode) {
        // The one-count forms pick a single item. The overload with maxSelectNum allows up to that
        // many videos.
        choose(activity, PictureMimeType.ofVideo(), 1, requestCode);
    }

    public static void chooseVideo(Activity activity, int maxSelectNum, int requestCode) {
        choose(activity, PictureMimeType.ofVideo(), maxSelectNum, requestCode);
    }

    public static void chooseAudio(Activity activity, int requestCode) {
        choose(activity, PictureMimeType.ofAudio(), 1, requestCode);
    }

    public static void choosePhoto(Activity activity, int requestCode) {
        choose(activity, PictureMimeType.ofImage(), 1, requestCode);
    }

    private static void choose(Activity activity, int mimeType, int maxSelectNum, int requestCode) {
        // A count above 1 switches to multiple selection and anything else keeps single mode. For
        // example, chooseVideo(activity, 9, code) opens a multi-select video grid capped at 9.
        PictureSelector.create(activity)
                .openGallery(mimeType)
                .imageEngine(IMAGE_ENGINE)
                .maxSelectNum(maxSelectNum)
                .selectionMode(maxSelectNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .forResult(requestCode);
    }
}
