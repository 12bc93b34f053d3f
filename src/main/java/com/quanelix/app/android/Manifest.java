/*
 * String constants for two custom permission names, grouped in a nested permission class; nothing
 * here runs logic.
 */
package com.quanelix.app.android;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.quanelix.app.android.permission.MIPUSH_RECEIVE";
        public static final String android = "getui.permission.GetuiService.com.quanelix.app.android";

    }
}
