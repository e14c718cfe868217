/*
 * Wraps the window of a fragment's activity and changes its system bars at once on each call,
 * returning itself so that calls chain. with must be called while the fragment is attached,
 * because requireActivity throws otherwise.
 */
package com.solladex.ui.custom.bar;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Sets the colours of the status and navigation bars of a fragment's window, each as it is called.
 */
public class ImmersionBar {

    private final Window mWindow;

    private ImmersionBar(Window window) {
        mWindow = window;
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.requireActivity().getWindow());
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        // colorRes is a colour resource id, resolved against the window's context, not a colour
        // value.
        mWindow.setNavigationBarColor(ContextCompat.getColor(mWindow.getContext(), colorRes));
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        mWindow.setStatusBarColor(Color.TRANSPARENT);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        View decor = mWindow.getDecorView();
        // Clears only the light-status-bar flag and keeps every other flag, so a later call with
        // false turns dark icons back off without touching the rest.
        int flags = decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags);
        return this;
    }

    public void init() {
    }
}
