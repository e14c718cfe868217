/*
 * Base for content views. initBaseView adds the subclass's content at full size and can start its
 * first load, showLoadingView overlays a centred spinner, and any global message hides it.
 * Registration with the shared GlobalHandler follows window attach and detach, so a page receives
 * messages only while attached.
 */
package com.solladex.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.solladex.base.GlobalHandler;
import com.solladex.base.HiManager;

/**
 * A page is a view that an activity or a fragment hosts. While it is attached, the messages that
 * GlobalHandler handles reach its onHandlePageMessage.
 */
public abstract class HiLoadablePage extends FrameLayout {

    protected Activity mActivity;
    /**
     * Starts as an empty Bundle and is never null, so subclasses can read arguments without
     * checks.
     */
    protected Bundle mBundle = new Bundle();
    private View mLoadingView;

    public HiLoadablePage(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public void setBundle(Bundle bundle) {
        // A null bundle keeps the current one.
        if (bundle != null) {
            mBundle = bundle;
        }
    }

    public void initBaseView() {
        // Call once after construction, since a second call adds another content view.
        addView(createContentView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The content is added before the load starts, so loadingTask can fill views that already
        // exist.
        if (isNeedLoadTask()) {
            loadingTask();
        }
    }

    protected abstract View createContentView();

    protected abstract boolean isNeedLoadTask();

    protected abstract boolean isShowEmptyView();

    protected abstract void loadingTask();

    protected abstract void loadingMoreItemTask();

    /** Public: android-all's View has a hidden public method of this name. */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    /** Any message ends the wait that showLoadingView began. */
    public void onHandlePageMessage(Message msg) {
        // The spinner is null until showLoadingView first runs. Any message hides it, so an
        // unrelated one, such as the login code 5003, also ends the wait.
        if (mLoadingView != null) {
            mLoadingView.setVisibility(GONE);
        }
    }

    public void showLoadingView() {
        // Created once and then reused; it is added after the content so it draws on top, centred.
        if (mLoadingView == null) {
            mLoadingView = new ProgressBar(getContext());
            addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        mLoadingView.setVisibility(VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers after super, so the page is attached before messages arrive; the GlobalHandler
        // is HiManager's single instance.
        HiManager.getBean(GlobalHandler.class).addPage(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before super so a detached page gets no further messages and the handler's list
        // does not keep it.
        HiManager.getBean(GlobalHandler.class).removePage(this);
        super.onDetachedFromWindow();
    }
}
