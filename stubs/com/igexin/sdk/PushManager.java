// Getui stand-in: keeps the app's alias and tags and writes each change to android.util.Log.
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private final List<String> tags = new ArrayList<>();
    private String alias;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    private void changed() {
        Log.i("Getui", "alias=" + alias + " tags=" + tags);
    }

    public synchronized void setTag(Context context, Tag[] tagParam, String sn) {
        tags.clear();
        for (Tag tag : tagParam) {
            tags.add(tag.getName());
        }
        changed();
    }

    public synchronized void bindAlias(Context context, String alias) {
        this.alias = alias;
        changed();
    }

    public synchronized void unBindAlias(Context context, String alias, boolean isSelf) {
        if (alias.equals(this.alias)) {
            this.alias = null;
            changed();
        }
    }
}
