/*
 * Connects a VideoCutPage to its inflated layout. bind looks up the recycler list and the banner
 * by resource id and stores them in the page's fields. It also attaches a debounced click listener
 * to five buttons, and all five forward to the page's single onViewClicked method, which tells
 * them apart by view id. unbind clears only the two fields.
 */
package com.solladex.app.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solladex.app.R;
import com.solladex.ui.custom.banner.MBannerView;

/**
 * Generic in T so one binder serves VideoCutPage and its subclasses; the fields are assigned
 * directly, so they must stay visible to this package.
 */
public class VideoCutPage$$ViewBinder<T extends VideoCutPage> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error carrying the quoted description when the id is
        // absent under source, so each id here must exist in the layout the page binds.
        view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.banner, "field 'bannerView'");
        target.bannerView = finder.castView(view, R.id.banner, "field 'bannerView'");
        view = finder.findRequiredView(source, R.id.video_parse, "method 'onViewClicked'");
        // Each button gets its own listener instance, and all of them call the same target method;
        // the clicked view is passed on so the page can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.main_video_delogo, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.main_photo_delogo, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.main_video_addlogo, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.main_photo_addlogo, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Click listeners set in bind stay attached to their views; only the two field references
        // are released.
        target.mRecyclerView = null;
        target.bannerView = null;
    }
}
