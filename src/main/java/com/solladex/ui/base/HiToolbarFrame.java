/*
 * Activity base that replaces the action bar title with a centred TextView showing
 * getActionBarCenterTitle, and treats the up arrow as finish.
 */
package com.solladex.ui.base;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen with a back arrow and its title centred on the action bar.
 */
public abstract class HiToolbarFrame extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bar is null when the theme has none, and the screen then gets neither the title nor
        // the up arrow.
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            TextView title = new TextView(this);
            // getActionBarCenterTitle is called during onCreate, so subclasses must be able to
            // answer before their own setup runs.
            title.setText(getActionBarCenterTitle());
            title.setTextSize(18);
            bar.setDisplayHomeAsUpEnabled(true);
            // The built-in title is hidden so it does not appear beside the custom centred one.
            bar.setDisplayShowTitleEnabled(false);
            bar.setDisplayShowCustomEnabled(true);
            bar.setCustomView(title, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                    ActionBar.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        }
    }

    protected abstract String getActionBarCenterTitle();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen rather than navigating to a parent activity; other items
        // get the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
