/*
 * Starts the WeChat login. The constructor builds the SDK API with the app id from resources and
 * registers that id. loginWX then sends an auth request through this API.
 */
package com.solladex.app.util;

import android.app.Activity;

import com.solladex.app.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sends the WeChat auth request; WXEntryActivity receives the answer.
 */
public class LoginHelper {

    private final IWXAPI mApi;

    public LoginHelper(Activity activity) {
        String appId = activity.getString(R.string.wx_app_id);
        mApi = WXAPIFactory.createWXAPI(activity, appId, true);
        mApi.registerApp(appId);
    }

    public void loginWX() {
        SendAuth.Req req = new SendAuth.Req();
        // The answer never comes back to this object. WXEntryActivity receives it, and the state
        // "login" travels with the request.
        req.scope = "snsapi_userinfo";
        req.state = "login";
        mApi.sendReq(req);
    }
}
