/*
 * Base of the app's Robolectric tests. Before each test it launches MainActivity through its full
 * startup and keeps the controller for later lifecycle steps. It collects every callback's first
 * argument in one list, in call order. Helpers read logs by tag, pull per-event data from the
 * event log, and install packages so package lookups find them.
 */
package com.quanelix.app.android;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Robolectric does from the manifest, launches MainActivity, and reaches the
 * modules by name through the app's React host, as JavaScript does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RunningApp {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    /** What the callbacks were given, in order. */
    protected final List<Object> answers = new ArrayList<>();
    /**
     * Keeps only args[0]; a callback invoked with no arguments would throw
     * ArrayIndexOutOfBoundsException.
     */
    protected final Callback keep = args -> answers.add(args[0]);

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @SuppressWarnings("unchecked")
    protected <T> T module(String name) {
        // Unchecked cast: asking for the wrong type fails only where the result is used, with
        // ClassCastException.
        return (T) ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getNativeModule(name);
    }

    protected MyIntentReactModule myIntent() {
        return module("MyIntent");
    }

    protected UmengReactModule umengIntent() {
        return module("UmengIntent");
    }

    /** The data of each event of that name sent to JavaScript. */
    protected static List<String> events(String name) {
        // Each event is logged as its name, a space, then its data, so "receiveMsg 1" gives "1".
        // Matching the name plus the space keeps out longer names that start with it.
        return logs(ReactApplicationContext.EVENT_TAG).stream()
                .filter(message -> message.startsWith(name + " "))
                .map(message -> message.substring(name.length() + 1))
                .collect(Collectors.toList());
    }

    protected static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    protected static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
