/*
 * Starts the app process. It gives the React host the app's one package and creates the Umeng
 * share and WeChat API clients once into public static fields. It also binds the app's chat page
 * and conversation list customizations into the IM kit. Both static clients stay null until
 * onCreate runs, and WXPayEntryActivity reads msgApi.
 */
package com.quanelix.app.android;

import android.app.Application;

import com.alibaba.mobileim.aop.Pointcut;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;

import java.util.Collections;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {
    public static UMShareAPI shareApi;
    public static IWXAPI msgApi;

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            return Collections.<ReactPackage>singletonList(new MyReactPackage());
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        shareApi = UMShareAPI.get(this);
        msgApi = WXAPIFactory.createWXAPI(this, null);
        Pointcut.CHATTING_PAGE.bind(ChattingOperationCustom.class);
        Pointcut.CONVERSATION_LIST.bind(ContactsOperationCustom.class);
    }
}
