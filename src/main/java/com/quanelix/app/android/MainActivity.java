/*
 * Hosts the React Native component "quanelix" and keeps two public static values: the manifest
 * version name, read once at creation, and whether fine location is granted.
 */
package com.quanelix.app.android;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.facebook.react.ReactActivity;

public class MainActivity extends ReactActivity {
    /**
     * The manifest's versionName, read when the activity is created.
     */
    public static String APP_VERSION;
    /**
     * Whether fine location is granted, checked each time the activity resumes.
     */
    public static boolean ACCESS_FINE_LOCATION;

    @Override
    protected String getMainComponentName() {
        return "quanelix";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            APP_VERSION = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup leaves the version null instead of stopping the activity.
            APP_VERSION = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on each resume, so a grant made in system settings counts once the user returns.
        ACCESS_FINE_LOCATION = checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }
}
