package com.solladex.app.frame;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solladex.ui.base.HiToolbarFrame;

/**
 * A screen that shows one text: the about, agreement and privacy screens.
 */
public abstract class TextFrame extends HiToolbarFrame {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setPadding(32, 32, 32, 32);
        textView.setText(getText());
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }

    protected abstract CharSequence getText();
}
