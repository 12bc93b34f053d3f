/*
 * Handles WeChat's payment answer. onCreate passes the launching intent to MainApplication.msgApi,
 * which calls onResp. errCode 0 stores "TRUE" in MyIntentReactModule.PAYRESULT and any other code
 * stores "FALSE", and the screen then closes at once. msgApi must already exist, so
 * MainApplication.onCreate has to have run.
 */
package com.quanelix.app.android.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.quanelix.app.android.MainApplication;
import com.quanelix.app.android.MyIntentReactModule;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * WeChat starts this screen with the payment's answer; it becomes the result of getPayResult.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.msgApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        MyIntentReactModule.PAYRESULT = resp.errCode == 0 ? "TRUE" : "FALSE";
        finish();
    }
}
