package com.solladex.app.frame;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solladex.app.R;

public class Image2VideoPage$$ViewBinder<T extends Image2VideoPage> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.tipTextView = finder.castView(finder.findRequiredView(source, R.id.tv_tip, "field 'tipTextView'"), R.id.tv_tip, "field 'tipTextView'");
        target.mPlayView = finder.castView(finder.findRequiredView(source, R.id.icon_video_play, "field 'mPlayView'"), R.id.icon_video_play, "field 'mPlayView'");
        target.mVideoView = finder.castView(finder.findRequiredView(source, R.id.video_loader, "field 'mVideoView'"), R.id.video_loader, "field 'mVideoView'");
        target.mLinearVideo = finder.castView(finder.findRequiredView(source, R.id.layout_video, "field 'mLinearVideo'"), R.id.layout_video, "field 'mLinearVideo'");
        view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tipTextView = null;
        target.mPlayView = null;
        target.mVideoView = null;
        target.mLinearVideo = null;
        target.btnCommit = null;
    }
}
