/*
 * Bridges React Native JavaScript, under the module name "MyIntent", to native features: launching
 * map navigation apps, social sharing and OAuth login, camera and device queries, Alipay and
 * WeChat payment, and push alias and tag registration. Results return in two ways: through the
 * per-call Callback, or through RCTDeviceEventEmitter events such as "WeiXinLogin" raised by the
 * shared auth listener. Payment outcomes are not returned directly; they are stored in the static
 * PAYRESULT, which JavaScript reads and clears through getPayResult. The static reactContext is
 * set by the constructor, so listeners that emit events rely on a module having been created
 * first. SDK calls that need the UI are posted to the current activity's UI thread, and Alipay
 * runs on a thread of its own.
 */
package com.quanelix.app.android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Locale;
import java.util.Map;

public class MyIntentReactModule extends ReactContextBaseJavaModule {
    /**
     * Shared payment outcome: "NONE" until a payment finishes, then "TRUE" or "FALSE"; static, so
     * the payment thread and every instance see one value, and getPayResult resets it.
     */
    public static String PAYRESULT = "NONE";
    /**
     * Static and overwritten by each constructor call, so the auth listener and other methods
     * always emit through the newest context.
     */
    public static ReactApplicationContext reactContext;
    /**
     * Shared by the WeChat, QQ and Sina login methods, so every platform reports through the same
     * "WeiXinLogin" event: the auth data map as JSON on success, the string "error" on failure or
     * cancel.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("WeiXinLogin", JSON.toJSONString(data));
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("WeiXinLogin", "error");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("WeiXinLogin", "error");
        }
    };

    public MyIntentReactModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        // JavaScript reaches these methods as NativeModules.MyIntent.
        return "MyIntent";
    }

    /**
     * 百度转高德坐标参数
     */
    public static double x_pi = Math.PI * 3000.0 / 180.0;
    public static double pi = Math.PI;

    /**
     * 调用地图导航
     *
     * @param mapName   地图名称
     * @param poiname   目的地名称
     * @param latitude  纬度
     * @param longitude 经度
     * @param callback  回调函数
     */
    @ReactMethod
    public void toMap(String mapName, String poiname, double latitude, double longitude, Callback callback) {
        // Only the three exact names below are handled; any other mapName does nothing and never
        // invokes the callback. In every branch the callback fires only on failure, never after a
        // successful launch.
        if (mapName.equals("高德地图")) {
            // Coordinates are converted only for this first app; the other two branches pass
            // latitude and longitude through unchanged.
            double[] gps = bd09_To_Gcj02(latitude, longitude);
            StringBuffer stringBuffer = new StringBuffer()
                    .append("androidamap://navi?sourceApplication=")
                    .append("com.autonavi.minimap");
            // The destination name is appended only when non-empty, inserted into the URI as
            // given.
            if (!TextUtils.isEmpty(poiname))
                stringBuffer.append("&poiname=").append(poiname);
            stringBuffer.append("&lat=").append(gps[0])
                    .append("&lon=").append(gps[1])
                    .append("&dev=").append("1")
                    .append("&style=").append("2");
            // setPackage pins the intent to that one app, and FLAG_ACTIVITY_NEW_TASK is needed
            // because the start goes through the application context rather than an activity.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("com.autonavi.minimap");
            // A missing app yields a message through the callback instead of a launch.
            if (isInstalled("com.autonavi.minimap"))
                reactContext.startActivity(intent);
            else
                callback.invoke("没有安装高德地图");
        } else if (mapName.equals("百度地图")) {
            try {
                // Intent.getIntent parses an intent: URI string, so a malformed string throws and
                // the catch below sends its message to the callback.
                Intent intent = Intent.getIntent("intent://map/direction?destination=latlng:"
                        + latitude + ","
                        + longitude + "|referer=Autohome|GasStation#Intent;"
                        + "scheme=bdapp;package=com.baidu.BaiduMap;end");
                if (isInstalled("com.baidu.BaiduMap")) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    reactContext.startActivity(intent);
                } else {
                    callback.invoke("没有安装百度地图");
                }
            } catch (Exception e) {
                callback.invoke(e.getMessage());
            }
        } else if (mapName.equals("谷歌地图")) {
            try {
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + latitude + "," + longitude +  ", + Sydney +Australia");
                if (isInstalled("com.google.android.apps.maps")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setPackage("com.google.android.apps.maps");
                    reactContext.startActivity(intent);
                } else
                    callback.invoke("没有安装谷歌地图");
            } catch (Exception e) {
                callback.invoke(e.getMessage());
            }
        }
    }

    /**
     * Pure static conversion taking (lat, lon) and returning {lat, lng}: subtract fixed offsets,
     * take radius z and angle theta with small sine and cosine corrections scaled by x_pi, then
     * rebuild Cartesian values. Example: lat 0.006, lon 0.0065 gives x = y = 0, z = 0 and theta =
     * -0.000003, so the result is {0, 0}.
     */
    public static double[] bd09_To_Gcj02(double lat, double lon) {
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new double[]{gg_lat, gg_lng};
    }

    /**
     * 获得本机安装的地图
     *
     * @param callback
     */
    @ReactMethod
    public void getMaps(Callback callback) {
        // Checks run in a fixed order, so present apps are listed in that order; the array is
        // empty when none is installed, and the names match the strings toMap accepts.
        WritableArray maps = new WritableNativeArray();
        if (isInstalled("com.autonavi.minimap"))
            maps.pushString("高德地图");
        if (isInstalled("com.baidu.BaiduMap"))
            maps.pushString("百度地图");
        if (isInstalled("com.google.android.apps.maps"))
            maps.pushString("谷歌地图");
        callback.invoke(maps);
    }

    /**
     * 分享函数
     *
     * @param targetUrl
     * @param title
     * @param text
     * @param img
     * @param callback
     */
    @ReactMethod
    public void share(final String text, final String title, final String targetUrl, final String img, Callback callback) {
        try {
            // With no attached activity the call below throws; the catch passes that message to
            // the callback.
            final Activity currentActivity = getCurrentActivity();
            // Share UI is built on the UI thread; exceptions thrown inside run() happen later and
            // are not caught by this try, and on success the callback is never invoked.
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
                            SHARE_MEDIA.WEIXIN,
                            SHARE_MEDIA.WEIXIN_CIRCLE,
                            SHARE_MEDIA.QQ,
                            SHARE_MEDIA.QZONE,
                            SHARE_MEDIA.SINA
                    };
                    // Sina is dropped from the picker when its app is not installed, leaving the
                    // four WeChat and QQ targets.
                    if (!MainApplication.shareApi.isInstall(currentActivity, SHARE_MEDIA.SINA)) {
                        displaylist = new SHARE_MEDIA[]{
                                SHARE_MEDIA.WEIXIN,
                                SHARE_MEDIA.WEIXIN_CIRCLE,
                                SHARE_MEDIA.QQ,
                                SHARE_MEDIA.QZONE
                        };
                    }
                    // The img string becomes the thumbnail of a web link card that also carries
                    // the title and description.
                    UMImage image = new UMImage(currentActivity, img);
                    UMWeb web = new UMWeb(targetUrl);
                    web.setTitle(title);
                    web.setThumb(image);
                    web.setDescription(text);
                    new ShareAction(currentActivity).setDisplayList(displaylist)
                            .withMedia(web)
                            .open();
                }
            });
        } catch (Exception e) {
            callback.invoke(e.getMessage());
        }
    }

    /**
     * 微信登陆
     */
    @ReactMethod
    public void weixinLogin() {
        final Activity currentActivity = getCurrentActivity();
        // Auth starts on the UI thread; its outcome arrives later through umAuthListener, never as
        // a return value.
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainApplication.shareApi.doOauthVerify(currentActivity, SHARE_MEDIA.WEIXIN, umAuthListener);
            }
        });
    }

    /**
     * qq登陆
     */
    @ReactMethod
    public void qqLogin() {
        final Activity currentActivity = getCurrentActivity();
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainApplication.shareApi.doOauthVerify(currentActivity, SHARE_MEDIA.QQ, umAuthListener);
            }
        });
    }

    /**
     * sina登陆
     */
    @ReactMethod
    public void sinaLogin() {
        final Activity currentActivity = getCurrentActivity();
        // Unlike the other two logins, Sina is checked first: if its app is absent, the "error"
        // event is emitted at once and no auth flow starts.
        boolean isSina = MainApplication.shareApi.isInstall(currentActivity, SHARE_MEDIA.SINA);
        if (!isSina) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("WeiXinLogin", "error");
        } else {
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MainApplication.shareApi.doOauthVerify(currentActivity, SHARE_MEDIA.SINA, umAuthListener);
                }
            });
        }
    }


    /**
     * 判断是否安装地图
     *
     * @param packagename 安装包名称
     */
    private boolean isInstalled(String packagename) {
        // Asks the PackageManager; the manifest's <queries> make the map apps visible to it.
        try {
            // Flag 0 asks for no extra package details; only whether the lookup succeeds matters.
            reactContext.getPackageManager().getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 判断相机是否启用
     *
     * @param callback 回调函数
     */
    @ReactMethod
    public void CameraIsOpen(Callback callback) {
        try {
            // Opens camera id 0; any exception from opening reports "error", while success reports
            // "ok" only after the camera is released.
            Camera camera = Camera.open(0);
            // 检测完成后释放相机，避免占用
            if (camera != null) {
                camera.release();
            }
            callback.invoke("ok");
        } catch (Exception e) {
            callback.invoke("error");

        }
    }

    /**
     * 获取地图定位状态
     *
     * @param callback 回调函数
     */
    @ReactMethod
    public void getMapState(Callback callback) {
        // Passes through the value MainActivity keeps in this static field; nothing is computed
        // here.
        callback.invoke(MainActivity.ACCESS_FINE_LOCATION);
    }

    /**
     * 支付宝支付
     *
     * @param orderInfo 订单信息
     * @param callback  回调函数
     */
    @ReactMethod
    public void aliPay(final String orderInfo, Callback callback) {
        final MainActivity currentActivity = (MainActivity) getCurrentActivity();
        // payV2 runs on the separate thread started below, not the bridge thread; its outcome
        // lands only in PAYRESULT, and the callback is used solely for exceptions.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    PayTask alipay = new PayTask(currentActivity);
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    PayResult payResult = new PayResult(result);
                    String[] list = payResult.getResult().split("&");
                    for (String s : list) {
                        String[] values = s.split("=");
                        if (values[0].equals("success")) {
                            String received = values[1];
                        }
                    }
                    // Only a resultStatus of exactly "9000" sets "TRUE"; every other status sets
                    // "FALSE".
                    if (payResult.getResultStatus().equals("9000")) {
                        PAYRESULT = "TRUE";
                    } else {
                        PAYRESULT = "FALSE";
                    }
                } catch (Exception e) {
                    callback.invoke(e.getMessage());
                }
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    @ReactMethod
    public void weixinPay(final ReadableMap options, Callback callback) {
        try {
            // Without the WeChat app, PAYRESULT becomes "FALSE" at once and no request is sent;
            // otherwise the request is only dispatched here and this method never sets "TRUE"
            // itself.
            if (!MainApplication.msgApi.isWXAppInstalled()) {
                PAYRESULT = "FALSE";
            } else {
                PayReq request = new PayReq();
                // Each field is copied from the JavaScript map under the lower-case key shown;
                // exceptions while reading or sending go to the callback.
                request.appId = options.getString("appid");
                request.partnerId = options.getString("partnerid");
                request.prepayId = options.getString("prepayid");
                request.packageValue = options.getString("package");
                request.nonceStr = options.getString("noncestr");
                request.timeStamp = options.getString("timestamp");
                request.sign = options.getString("sign");
                MainApplication.msgApi.sendReq(request);
            }
        } catch (Exception e) {
            callback.invoke(e.getMessage());
        }
    }

    /**
     * 返回用户支付结果
     *
     * @param callback 回调函数
     */
    @ReactMethod
    public void getPayResult(Callback callback) {
        // Read-and-reset: the stored result is returned, then cleared to "NONE", so a second call
        // before another payment returns "NONE".
        callback.invoke(PAYRESULT);
        PAYRESULT = "NONE";
    }

    /**
     * 取消阿里角标
     */
    @ReactMethod
    public void removeCount() {
        // mIMKit is set only by UmengReactModule.login, so before any login this does nothing.
        if (UmengReactModule.mIMKit != null) {
            UmengReactModule.mIMKit.setShortcutBadger(0);
        }
    }

    /**
     * 获取系统语言
     *
     * @param callback 回调函数
     */
    @ReactMethod
    public void getLanguage(Callback callback) {
        //获取当前系统语言
        callback.invoke(Locale.getDefault().toString());
    }

    /**
     * 获取版本号
     *
     * @param callback 回调函数
     */
    @ReactMethod
    public void getVersionName(Callback callback) {
        callback.invoke(MainActivity.APP_VERSION);
    }

    /**
     * 获取当前品牌
     *
     * @param callback 回调函数
     */
    @ReactMethod
    public void getBrand(Callback callback) {
        // Build.BRAND is the same manufacturer string setPushInfo tests for "Xiaomi".
        callback.invoke(Build.BRAND);
    }

    /**
     * 打开系统设置
     */
    @ReactMethod
    public void openSetting() {
        // Opens the system's list of installed applications; started from the current activity, so
        // no NEW_TASK flag is added.
        Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
        getCurrentActivity().startActivity(intent);
    }

    /**
     * 设置推送信息
     *
     * @param alias     别名
     * @param tagString 标签字符串
     */
    @ReactMethod
    public void setPushInfo(String alias, String tagString) {
        MainActivity currentActivity = (MainActivity) getCurrentActivity();
        // Case-sensitive substring match on the brand picks the push provider: MiPush when it
        // contains "Xiaomi", the igexin PushManager otherwise.
        if (Build.BRAND.contains("Xiaomi")) {
            MiPushClient.setAlias(currentActivity, alias, null);
            // MiPush receives tagString whole as a single topic, while the other branch splits it
            // on commas.
            MiPushClient.subscribe(currentActivity, tagString, null);
        } else {
            // Example: "vip,news" becomes two Tag objects named "vip" and "news", sent together in
            // one setTag call.
            String[] tags = tagString.split(",");
            Tag[] tagParam = new Tag[tags.length];
            for (int i = 0; i < tags.length; i++) {
                Tag t = new Tag();
                t.setName(tags[i]);
                tagParam[i] = t;
            }
            // The current time in milliseconds, as a string, is passed as setTag's third argument.
            PushManager.getInstance().setTag(currentActivity.getApplicationContext(), tagParam, "" + System.currentTimeMillis());
            PushManager.getInstance().bindAlias(currentActivity.getApplicationContext(), alias);
        }
    }

    /**
     * 解除绑定
     *
     * @param alias     别名
     * @param tagString 标签字符串
     */
    @ReactMethod
    public void unsetPushInfo(String alias, String tagString) {
        MainActivity currentActivity = (MainActivity) getCurrentActivity();
        if (Build.BRAND.contains("Xiaomi")) {
            MiPushClient.unsetAlias(currentActivity, alias, null);
            MiPushClient.unsubscribe(currentActivity, tagString, null);
        } else {
            // On this branch only the alias is unbound; tagString is not used and tags stay as
            // they were set.
            PushManager.getInstance().unBindAlias(currentActivity.getApplicationContext(), alias, true);
        }
    }


}
