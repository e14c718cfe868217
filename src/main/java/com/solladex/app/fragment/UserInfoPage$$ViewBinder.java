/*
 * Wires UserInfoPage's views to its fields and click handling, using a ButterKnife Finder over a
 * source view. bind looks up and casts the three field views, then gives nine views a
 * DebouncingOnClickListener, and each of these listeners forwards to target.onViewClicked, which
 * picks an action by view id. findRequiredView fails when an id is absent from the source, and the
 * description string names the field or method in that error. unbind clears the three fields.
 */
package com.solladex.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solladex.app.R;
import com.solladex.ui.custom.HiImageView;

public class UserInfoPage$$ViewBinder<T extends UserInfoPage> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView converts the found view to the field's declared type; the id and description
        // are passed again so that a failed cast reports which field was involved.
        target.noticeFavor = finder.castView(finder.findRequiredView(source, R.id.notice_favor, "field 'noticeFavor'"), R.id.notice_favor, "field 'noticeFavor'");
        target.noticeName = finder.castView(finder.findRequiredView(source, R.id.notice_name, "field 'noticeName'"), R.id.notice_name, "field 'noticeName'");
        View view;
        // A single lookup serves both the field and its click listener, so the description names
        // both the field and onViewClicked.
        view = finder.findRequiredView(source, R.id.social_setting_logout, "field 'socialSettingLogout' and method 'onViewClicked'");
        target.socialSettingLogout = finder.castView(view, R.id.social_setting_logout, "field 'socialSettingLogout'");
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled, so a quick double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // From here on, views are looked up only to attach a listener; no field keeps a reference
        // to them.
        view = finder.findRequiredView(source, R.id.notice_avatar_view, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.notice_share_view, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.notice_privacy_view, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.notice_agreement_view, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.notice_update_view, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.notice_feedback_view, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.notice_qq_view, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.notice_about_view, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Only the three fields are set to null; the click listeners attached in bind stay on their
     * views.
     */
    @Override
    public void unbind(T target) {
        target.noticeFavor = null;
        target.noticeName = null;
        target.socialSettingLogout = null;
    }
}
