/*
 * Shows the signed-in user's avatar and nickname plus a logout entry, all taken from the user
 * cached in InfoCache. createContentView inflates the layout, binds the fields and calls initData,
 * which redraws the three views from the cache. Logout, a successful WeChat login and the load
 * task each end by calling initData again. Clicks reach onViewClicked and are dispatched by view
 * id. Tapping the avatar while signed out opens a bottom sheet whose WeChat button starts login
 * through LoginHelper. Page message 5003 carries an authorization code, which is exchanged for a
 * user and cached.
 */
package com.solladex.app.fragment;

import android.app.Activity;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solladex.app.R;
import com.solladex.app.frame.AboutFrame;
import com.solladex.app.frame.AgreementFrame;
import com.solladex.app.frame.FeedBackFrame;
import com.solladex.app.frame.PrivacyFrame;
import com.solladex.app.manager.UpdateManager;
import com.solladex.app.util.ActivityUtil;
import com.solladex.app.util.LoginHelper;
import com.solladex.app.util.Util;
import com.solladex.base.HiManager;
import com.solladex.base.cache.InfoCache;
import com.solladex.base.entity.User;
import com.solladex.base.http.CommonMethods;
import com.solladex.base.http.subscribers.LoadingSubscriber;
import com.solladex.base.http.subscribers.NoLoadingSubscriber;
import com.solladex.base.http.subscribers.SubscriberOnNextListener;
import com.solladex.base.manager.SharedPrefManager;
import com.solladex.ui.base.HiLoadablePage;
import com.solladex.ui.custom.HiImageView;

public class UserInfoPage extends HiLoadablePage {
    /**
     * These three fields are set by the view binder and read by initData, so initData must not run
     * before binding.
     */
    HiImageView noticeFavor;
    TextView noticeName;
    TextView socialSettingLogout;
    private LoginHelper loginHelper;
    /**
     * Time in milliseconds of the last accepted WeChat-button tap, starting at 0; because it is a
     * field, it is shared by every bottom sheet this page opens.
     */
    private long mLasttime;

    public UserInfoPage(Activity activity) {
        super(activity);
        loginHelper = new LoginHelper(activity);
    }

    @Override
    protected View createContentView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_userinfo, null);
        // Binding has to come before initData, which dereferences the bound fields.
        ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    @Override
    protected boolean isNeedLoadTask() {
        return false;
    }

    @Override
    protected boolean isShowEmptyView() {
        return false;
    }

    @Override
    protected void loadingTask() {
        // The fetched user is not stored here; initData rereads InfoCache, so the display changes
        // only if the cache was updated elsewhere.
        HiManager.getBean(CommonMethods.class).getUserInfo(new NoLoadingSubscriber<User>(new SubscriberOnNextListener<User>() {
            @Override
            public void onNext(User user) {
                initData();
            }
        }));
    }

    @Override
    protected void loadingMoreItemTask() {
    }

    /**
     * With no cached user the name shows a prompt, the avatar is cleared and logout is hidden;
     * otherwise the nickname, the avatar URL and the logout entry are shown.
     */
    private void initData() {
        User user = HiManager.getBean(InfoCache.class).getUserInfo();
        noticeName.setText(user == null ? "点击头像登录" : user.getNickname());
        if (user == null) {
            noticeFavor.setImageDrawable(null);
        } else {
            noticeFavor.setImageUrl(user.getAvatar());
        }
        socialSettingLogout.setVisibility(user == null ? View.GONE : View.VISIBLE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.notice_privacy_view:
                ActivityUtil.launchActivity(getContext(), PrivacyFrame.class);
                break;
            case R.id.notice_feedback_view:
                ActivityUtil.launchActivity(getContext(), FeedBackFrame.class);
                break;
            case R.id.notice_agreement_view:
                ActivityUtil.launchActivity(getContext(), AgreementFrame.class);
                break;
            case R.id.notice_about_view:
                ActivityUtil.launchActivity(getContext(), AboutFrame.class);

                break;
            case R.id.notice_update_view:
                HiManager.getBean(UpdateManager.class).update(mActivity, true);

                break;
            // The avatar reacts only when signed out; when a user is cached this case does
            // nothing.
            case R.id.notice_avatar_view:
                User user = HiManager.getBean(InfoCache.class).getUserInfo();
                if (user == null) {
                    showNavigationBottomView();
                }
                break;
            case R.id.social_setting_logout:
                // Logout drops the cached user, overwrites the stored id and token with empty
                // strings, then redraws the signed-out state.
                HiManager.getBean(InfoCache.class).clearUserData();
                HiManager.getBean(SharedPrefManager.class).saveStringValue("id","");
                HiManager.getBean(SharedPrefManager.class).saveStringValue("token","");
                initData();
                break;
            // The QQ and share entries have listeners, but their cases do nothing.
            case R.id.notice_qq_view:
                break;
            case R.id.notice_share_view:
                break;
            default:
        }
    }

    @Override
    public void onHandlePageMessage(Message msg) {
        // The base page handles the message first, then this page checks its own codes.
        super.onHandlePageMessage(msg);
        switch (msg.what) {
            case 5003:
                // msg.obj carries the WeChat authorization code
                String code = (String) msg.obj;
                // On success the user is cached and its token saved before initData redraws, so
                // the redraw sees the new user.
                HiManager.getBean(CommonMethods.class).loginByWXApp(new LoadingSubscriber<User>(new SubscriberOnNextListener<User>() {
                    @Override
                    public void onNext(User user) {
                        HiManager.getBean(InfoCache.class).setUserInfo(user);
                        HiManager.getBean(SharedPrefManager.class).saveStringValue("token", user.getToken());
                        initData();
                    }
                }), code);
                break;
            case 5043:
                // This refreshes the cached user and token but, unlike 5003, does not call
                // initData, so the shown name and avatar stay as they were.
                HiManager.getBean(CommonMethods.class).getUserInfo(new LoadingSubscriber<User>(new SubscriberOnNextListener<User>() {
                    @Override
                    public void onNext(User user) {
                        HiManager.getBean(InfoCache.class).setUserInfo(user);
                        HiManager.getBean(SharedPrefManager.class).saveStringValue("token", user.getToken());
                    }
                }));
                break;
            default:

        }
    }

    private void showNavigationBottomView() {
        // Each signed-out avatar tap inflates a new sheet and a new dialog.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.bottom_login_layout, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        ImageView wxLoginView = view.findViewById(R.id.wx);
        wxLoginView.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                // ignore repeated taps within 700 ms
                if (System.currentTimeMillis() - mLasttime < 700) {
                    return;
                }
                // Only accepted taps move the timestamp: with taps at 1000, 1500 and 1800 ms, the
                // 1500 tap is ignored (500 < 700) and the 1800 tap passes (800 ≥ 700); an ignored
                // tap also leaves the dialog open, since the return comes before dismiss.
                mLasttime = System.currentTimeMillis();
                if (Util.isWeixinAvilible(mActivity)) {
                    showLoadingView();
                    loginHelper.loginWX();
                } else {
                    Util.showToastTip("请安装微信客户端");
                }
                // The sheet closes after either branch, including when WeChat is not installed.
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }


}
