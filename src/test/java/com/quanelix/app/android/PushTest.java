/*
 * Checks what setPushInfo and unsetPushInfo pass to the push clients, read back from their log
 * tags. Getui gets the alias and each comma-separated tag. With the Xiaomi brand, MiPush gets the
 * alias and the whole "a,b" string as one topic.
 */
package com.quanelix.app.android;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class PushTest extends RunningApp {
    @Test
    public void getuiBindsAliasAndEachTag() {
        myIntent().setPushInfo("u1", "a,b");
        myIntent().unsetPushInfo("u1", "a,b");
        assertEquals(Arrays.asList("alias=null tags=[a, b]", "alias=u1 tags=[a, b]", "alias=null tags=[a, b]"),
                logs("Getui"));
    }

    @Test
    public void miPushOnXiaomiTakesAliasAndWholeTopic() {
        ShadowBuild.setBrand("Xiaomi");
        myIntent().setPushInfo("u1", "a,b");
        myIntent().unsetPushInfo("u1", "a,b");
        assertEquals(Arrays.asList("aliases=[u1] topics=[]", "aliases=[u1] topics=[a,b]",
                "aliases=[] topics=[a,b]", "aliases=[] topics=[]"), logs("MiPush"));
    }
}
