// Umeng share stand-in: sign-in with a platform; without a platform's answer, given by a test, a sign-in is cancelled.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_AUTHORIZE = 0;
    private static final Map<SHARE_MEDIA, Map<String, String>> answers = new EnumMap<>(SHARE_MEDIA.class);

    /** What the platform hands back to the next sign-in with it. */
    public static void answerNextAuth(SHARE_MEDIA platform, Map<String, String> authData) {
        answers.put(platform, authData);
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.appPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Unlike the Umeng SDK, which answers later once the platform's app returns, the listener here
     * hears the result before this method returns.
     */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (!isInstall(activity, platform)) {
            listener.onError(platform, ACTION_AUTHORIZE, new IllegalStateException(platform + " is not installed"));
            return;
        }
        Map<String, String> data = answers.remove(platform);
        if (data == null) {
            listener.onCancel(platform, ACTION_AUTHORIZE);
        } else {
            listener.onComplete(platform, ACTION_AUTHORIZE, data);
        }
    }
}
