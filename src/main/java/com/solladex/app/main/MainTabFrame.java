package com.solladex.app.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.solladex.app.R;
import com.solladex.app.fragment.UserInfoPage;
import com.solladex.app.fragment.VideoCutPage;
import com.solladex.app.fragment.VideoParseFragment;
import com.solladex.ui.base.permission.PermissionActivity;

/**
 * Home: the tools, parse and mine tabs.
 */
public class MainTabFrame extends PermissionActivity {

    private VideoCutPage mCutPage;
    private UserInfoPage mUserPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        FrameLayout content = findViewById(R.id.tab_content);
        final View parseView = findViewById(R.id.parse_container);
        mCutPage = new VideoCutPage(this);
        mCutPage.initBaseView();
        content.addView(mCutPage);
        mUserPage = new UserInfoPage(this);
        mUserPage.initBaseView();
        content.addView(mUserPage);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.parse_container, new VideoParseFragment()).commit();
        }
        RadioGroup tabBar = findViewById(R.id.tab_bar);
        tabBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mCutPage.setVisibility(checkedId == R.id.tab_tools ? View.VISIBLE : View.GONE);
                parseView.setVisibility(checkedId == R.id.tab_parse ? View.VISIBLE : View.GONE);
                mUserPage.setVisibility(checkedId == R.id.tab_mine ? View.VISIBLE : View.GONE);
            }
        });
        tabBar.check(R.id.tab_tools);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mCutPage.onActivityResult(requestCode, resultCode, data);
        mUserPage.onActivityResult(requestCode, resultCode, data);
    }
}
