/*
 * Checks how Alipay and WeChat payment outcomes reach getPayResult through the static
 * MyIntentReactModule.PAYRESULT. PAYRESULT is reset to "NONE" before each test because it outlives
 * tests. A read consumes the outcome: the next read gives "NONE" until another payment ends.
 */
package com.quanelix.app.android;

import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.facebook.react.bridge.ReadableMap;
import com.quanelix.app.android.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PaymentTest extends RunningApp {
    private final ReadableMap order = key -> "v-" + key;

    @Before
    public void noOutcomeYet() {
        MyIntentReactModule.PAYRESULT = "NONE";
    }

    private void aliPayAndWait() throws InterruptedException {
        myIntent().aliPay("order", keep);
        // Waits for PAYRESULT to leave "NONE", checking every 10 ms for at most 500 rounds, about
        // 5 seconds.
        for (int i = 0; i < 500 && MyIntentReactModule.PAYRESULT.equals("NONE"); i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void aliPayOutcomeIsReadOnce() throws InterruptedException {
        aliPayAndWait();
        myIntent().getPayResult(keep);
        myIntent().getPayResult(keep);
        PayTask.answerNextPay("9000", "success=true");
        aliPayAndWait();
        myIntent().getPayResult(keep);
        // With no prepared answer the first payment fails; PayTask.answerNextPay with status
        // "9000" makes the next one succeed.
        assertEquals(Arrays.asList("FALSE", "NONE", "TRUE"), answers);
    }

    @Test
    public void weixinPayWithoutWeChatFails() {
        // com.tencent.mm is not installed, so the result is FALSE without any answer screen.
        myIntent().weixinPay(order, keep);
        myIntent().getPayResult(keep);
        assertEquals(Arrays.asList("FALSE"), answers);
    }

    private void weixinPayAnswered() {
        myIntent().weixinPay(order, keep);
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Built from the intent weixinPay started, the screen hands it to msgApi in onCreate, gets
        // onResp and finishes.
        WXPayEntryActivity screen = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        assertTrue(screen.isFinishing());
        myIntent().getPayResult(keep);
    }

    @Test
    public void weixinPayOutcomeComesThroughTheAnswerScreen() {
        install("com.tencent.mm");
        weixinPayAnswered();
        WXAPIFactory.answerNextPay(0);
        weixinPayAnswered();
        assertEquals(Arrays.asList("FALSE", "TRUE"), answers);
    }
}
