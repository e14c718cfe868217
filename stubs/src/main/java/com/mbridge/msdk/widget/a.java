package com.mbridge.msdk.widget;

import android.view.View;

/** Stand-in for the MBridge ad SDK (com.mbridge.msdk), which can't be had here: called members only. */
public abstract class a implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        a(view);
    }

    protected abstract void a(View view);
}
