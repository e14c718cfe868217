package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which can't be had here: plain, called members only. */
class StandInAdView extends FrameLayout {
    static final long SHOW_MILLIS = 3000;

    /** onEnd(true) on a tap of skip, else onEnd(false) once SHOW_MILLIS have passed after it is shown. */
    interface OnEnd {
        void onEnd(boolean skipped);
    }

    private boolean ended;

    StandInAdView(Context context, String text, final OnEnd onEnd) {
        super(context);
        setBackgroundColor(Color.rgb(255, 224, 130));
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextSize(24);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        Button skip = new Button(context);
        skip.setText("跳过");
        skip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                end(onEnd, true);
            }
        });
        addView(skip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        postDelayed(new Runnable() {
            @Override
            public void run() {
                end(onEnd, false);
            }
        }, SHOW_MILLIS);
    }

    private void end(OnEnd onEnd, boolean skipped) {
        if (!ended) {
            ended = true;
            onEnd.onEnd(skipped);
        }
    }
}
