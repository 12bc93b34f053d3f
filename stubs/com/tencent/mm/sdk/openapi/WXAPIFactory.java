// WeChat stand-in: a payment answers unpaid (errCode -2) unless a test set the next answer; the answer comes back, as from WeChat, by starting the app's wxapi.WXPayEntryActivity.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
    private static final String ERR_CODE = "_wxapi_baseresp_errcode";
    private static int nextErrCode = -2;

    /** What WeChat answers to the next payment. */
    public static synchronized void answerNextPay(int errCode) {
        nextErrCode = errCode;
    }

    private static synchronized int takeAnswer() {
        int errCode = nextErrCode;
        nextErrCode = -2;
        return errCode;
    }

    /**
     * appId is ignored here, unlike in the WeChat SDK.
     */
    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // No request reaches WeChat: whatever req holds, the app's WXPayEntryActivity
                // starts at once with the queued error code.
                Intent answer = new Intent()
                        .setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(ERR_CODE, takeAnswer());
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.hasExtra(ERR_CODE)) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(ERR_CODE, -2);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
