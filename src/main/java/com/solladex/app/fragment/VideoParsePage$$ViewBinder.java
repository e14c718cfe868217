/*
 * Connects a VideoParsePage to its inflated layout. It fills the contentView and bannerView fields
 * from R.id.content and R.id.banner, and sends clicks on R.id.collectBtn to onViewClicked. Each
 * findRequiredView call fails when the id is missing from the layout.
 */
package com.solladex.app.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solladex.app.R;
import com.solladex.ui.custom.banner.MBannerView;

public class VideoParsePage$$ViewBinder<T extends VideoParsePage> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.banner, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.banner, "field 'bannerView'");
    // The collect button is only looked up to attach a listener and is never stored in a field.
    // The debouncing listener ignores rapid repeated taps, so one burst of taps starts a single
    // parse request.
    view = finder.findRequiredView(source, R.id.collectBtn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.contentView = null;
    target.bannerView = null;
  }
}
