/*
 * Receives WeChat's callback intents. onCreate hands the intent to a fresh SDK API object, which
 * dispatches it to onReq or onResp, and then the screen closes. A successful auth response posts
 * its code to GlobalHandler, which passes it to every attached page.
 */
package com.solladex.app.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.solladex.app.R;
import com.solladex.base.GlobalHandler;
import com.solladex.base.HiManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat starts this screen with its answer; an auth code goes to the pages as message 5003.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish follows immediately, so the screen never stays up; handleIntent must run first,
        // or the answer is never read.
        WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id), true).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful SendAuth response is forwarded; cancelled, denied and all other
        // responses are dropped silently.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            GlobalHandler handler = HiManager.getBean(GlobalHandler.class);
            handler.sendMessage(handler.obtainMessage(5003, ((SendAuth.Resp) resp).code));
        }
    }
}
