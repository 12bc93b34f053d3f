// React Native stand-in: the activity that runs the JavaScript component and becomes the host's current activity when resumed.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public abstract class ReactActivity extends Activity {
    protected abstract String getMainComponentName();

    private ReactNativeHost getReactNativeHost() {
        return ((ReactApplication) getApplication()).getReactNativeHost();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getReactNativeHost().getReactContext();
        Log.i("ReactNative", "Running application " + getMainComponentName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        getReactNativeHost().getReactContext().setCurrentActivity(this);
    }
}
