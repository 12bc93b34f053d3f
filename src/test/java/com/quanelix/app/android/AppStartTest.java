/*
 * Checks what app start-up wires together. Both native modules are found by name with the right
 * types, and the React host logs that the quanelix component started. MainApplication has bound
 * both IM customizations, and the Weibo share callback screen survives setup without finishing.
 */
package com.quanelix.app.android;

import com.alibaba.mobileim.aop.Pointcut;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends RunningApp {
    @Test
    public void startRegistersBothModulesByName() {
        assertTrue(myIntent() instanceof MyIntentReactModule);
        assertTrue(umengIntent() instanceof UmengReactModule);
        assertTrue(logs("ReactNative").contains("Running application quanelix"));
    }

    @Test
    public void startBindsTheImCustomizations() {
        assertTrue(Pointcut.CHATTING_PAGE.getAdvice() instanceof ChattingOperationCustom);
        assertTrue(Pointcut.CONVERSATION_LIST.getAdvice() instanceof ContactsOperationCustom);
    }

    @Test
    public void weiboShareCallbackScreenOpens() {
        WBShareActivity screen = Robolectric.buildActivity(WBShareActivity.class).setup().get();
        assertFalse(screen.isFinishing());
    }
}
