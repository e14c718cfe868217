package com.solladex.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class ZVideoView extends VideoView {

    public ZVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
