// React Native stand-in: the host's context; it knows the current activity and sends events to JavaScript, here to android.util.Log.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import com.facebook.react.modules.core.DeviceEventManagerModule;

public class ReactApplicationContext extends ContextWrapper {
    public static final String EVENT_TAG = "RCTDeviceEventEmitter";
    private static final DeviceEventManagerModule.RCTDeviceEventEmitter EMITTER =
            (eventName, data) -> Log.i(EVENT_TAG, eventName + " " + data);
    private Activity currentActivity;

    public ReactApplicationContext(Context base) {
        super(base);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public <T> T getJSModule(Class<T> jsModule) {
        return jsModule.cast(EMITTER);
    }
}
