/*
 * Hosts one VideoParsePage as this fragment's whole view. The page is created and built once, then
 * reused each time the fragment's view is recreated. onResume is passed on to the page so it can
 * check the clipboard again. When the view is created, the system bars are set to a black
 * navigation bar, a transparent status bar and light status icons.
 */
package com.solladex.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solladex.app.R;
import com.solladex.ui.base.HiBaseFragment;
import com.solladex.ui.custom.bar.ImmersionBar;

public class VideoParseFragment extends HiBaseFragment {

    private VideoParsePage layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (layout == null) {
            layout = new VideoParsePage(getActivity());
            layout.initBaseView();
        }
        // A View can have only one parent, so the cached page is detached from its old container
        // before it is returned.
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (parent != null) {
            parent.removeView(layout);
        }
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        layout.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.with(this).navigationBarColor(R.color.black_color).transparentStatusBar().statusBarDarkFont(false).init();

    }
}
