/*
 * Drives the MyIntent module's map, camera, locale, version and settings calls in a launched app.
 * It checks the intents the module starts and what it passes to its callback. A map app counts as
 * present only when a test installs its package. Started intents are taken in order from the
 * application's shadow queue.
 */
package com.quanelix.app.android;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyIntentTest extends RunningApp {
    /**
     * Pops the oldest started intent, or null when none is left.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void getMapsListsTheInstalledMapApps() {
        install("com.baidu.BaiduMap");
        myIntent().getMaps(keep);
        // Only Baidu's package is installed, so only its name is expected.
        assertEquals(Arrays.asList("百度地图"), answers.get(0));
    }

    @Test
    public void toAmapNavigatesToTheBaiduPointTurnedIntoGcj02() {
        install("com.autonavi.minimap");
        myIntent().toMap("高德地图", "天安门", 39.915, 116.404, keep);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.autonavi.minimap", intent.getPackage());
        Uri uri = intent.getData();
        // The Baidu point 39.915,116.404 should reach Amap as about 39.90866,116.39763, lower by
        // about 0.0063 in latitude and 0.0064 in longitude; the 1e-9 tolerance fixes the full
        // result.
        assertEquals(39.90865673957631, Double.parseDouble(uri.getQueryParameter("lat")), 1e-9);
        assertEquals(116.39762729119315, Double.parseDouble(uri.getQueryParameter("lon")), 1e-9);
        assertEquals("天安门", uri.getQueryParameter("poiname"));
        // A launched app means no message through the callback.
        assertTrue(answers.isEmpty());
    }

    @Test
    public void toBaiduAndGoogleKeepTheCoordinates() {
        install("com.baidu.BaiduMap");
        install("com.google.android.apps.maps");
        myIntent().toMap("百度地图", "", 39.915, 116.404, keep);
        Intent baidu = nextStarted();
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        assertTrue(baidu.getData().toString().contains("latlng:39.915,116.404"));
        myIntent().toMap("谷歌地图", "", 39.915, 116.404, keep);
        Intent google = nextStarted();
        assertEquals("com.google.android.apps.maps", google.getPackage());
        assertTrue(google.getData().toString().startsWith("google.navigation:q=39.915,116.404"));
        assertTrue(answers.isEmpty());
    }

    @Test
    public void toMapSaysWhichAppIsMissing() {
        myIntent().toMap("高德地图", "", 39.915, 116.404, keep);
        myIntent().toMap("百度地图", "", 39.915, 116.404, keep);
        myIntent().toMap("谷歌地图", "", 39.915, 116.404, keep);
        // Each missing app gets its own message, in call order, and no intent is started.
        assertEquals(Arrays.asList("没有安装高德地图", "没有安装百度地图", "没有安装谷歌地图"), answers);
        assertNull(nextStarted());
    }

    @Test
    public void cameraIsUsable() {
        myIntent().CameraIsOpen(keep);
        assertEquals(Arrays.asList("ok"), answers);
    }

    @Test
    public void mapStateFollowsTheLocationPermissionOnResume() {
        myIntent().getMapState(keep);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // Granting alone does not change the answer; pause().resume() makes MainActivity re-read
        // the permission, turning false into true.
        controller.pause().resume();
        myIntent().getMapState(keep);
        assertEquals(Arrays.asList(false, true), answers);
    }

    @Test
    public void languageVersionAndBrand() {
        myIntent().getLanguage(keep);
        myIntent().getVersionName(keep);
        myIntent().getBrand(keep);
        // Locale, manifest version and brand, one callback each, in call order.
        assertEquals(Arrays.asList(Locale.getDefault().toString(), "1.0", Build.BRAND), answers);
    }

    @Test
    public void openSettingOpensTheAppSettings() {
        myIntent().openSetting();
        assertEquals(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS, nextStarted().getAction());
    }
}
