// MiPush stand-in: keeps the app's aliases and topics and writes each change to android.util.Log.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Set;
import java.util.TreeSet;

public class MiPushClient {
    private static final Set<String> aliases = new TreeSet<>();
    private static final Set<String> topics = new TreeSet<>();

    /**
     * Each change applies at once; MiPush instead reports the server's result later through the
     * app's message receiver.
     */
    private static synchronized void change(Set<String> set, String value, boolean add) {
        if (add ? set.add(value) : set.remove(value)) {
            Log.i("MiPush", "aliases=" + aliases + " topics=" + topics);
        }
    }

    public static void setAlias(Context context, String alias, String category) {
        change(aliases, alias, true);
    }

    public static void unsetAlias(Context context, String alias, String category) {
        change(aliases, alias, false);
    }

    public static void subscribe(Context context, String topic, String category) {
        change(topics, topic, true);
    }

    public static void unsubscribe(Context context, String topic, String category) {
        change(topics, topic, false);
    }
}
