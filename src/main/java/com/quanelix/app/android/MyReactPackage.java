/*
 * Supplies the React host's native modules: each call creates a fresh MyIntentReactModule and
 * UmengReactModule bound to the given context, in a fixed-size list.
 */
package com.quanelix.app.android;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Arrays;
import java.util.List;

/**
 * Registers "MyIntent" and "UmengIntent" with the React Native host.
 */
public class MyReactPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.<NativeModule>asList(new MyIntentReactModule(reactContext), new UmengReactModule(reactContext));
    }
}
