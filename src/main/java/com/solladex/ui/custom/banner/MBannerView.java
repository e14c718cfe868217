/*
 * Lays out one HiImageView per banner in a row, loads each one's picture from the banner's image
 * URL, and reports a tap to a single listener as the banner's index in the list. setBanners only
 * stores the list, so nothing appears until initView runs, and a later setBanners needs another
 * initView before it shows.
 */
package com.solladex.ui.custom.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solladex.base.entity.Banner;
import com.solladex.ui.custom.HiImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the banners' pictures side by side and reports a tap by the banner's position.
 */
public class MBannerView extends LinearLayout {

    public interface IPosterClickListener {
        void setOnPosterClick(int position);
    }

    private List<Banner> mBanners = new ArrayList<>();
    private IPosterClickListener mListener;

    public MBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBanners(List<Banner> banners) {
        // Keeps the caller's list object itself, so later changes to it show only after the next
        // initView.
        mBanners = banners;
    }

    public void initView() {
        // Clears the previous images, so a repeated initView rebuilds the row instead of appending
        // a second set.
        removeAllViews();
        for (int i = 0; i < mBanners.size(); i++) {
            // A final copy of the index for the listener. mListener is read at tap time, so a
            // listener set after initView still receives taps.
            final int position = i;
            HiImageView image = new HiImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageUrl(mBanners.get(i).getImage());
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.setOnPosterClick(position);
                    }
                }
            });
            // A width of 0 with weight 1 shares the width equally: with three banners each image
            // gets a third, at full height.
            addView(image, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setOnPosterClickListener(IPosterClickListener listener) {
        mListener = listener;
    }
}
