// Alipay stand-in: a payment answers unpaid (6001) unless a test set the next answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

public class PayTask {
    private static Map<String, String> nextAnswer;

    /** What Alipay answers to the next payment. */
    public static synchronized void answerNextPay(String resultStatus, String result) {
        nextAnswer = Map.of("resultStatus", resultStatus, "result", result);
    }

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        synchronized (PayTask.class) {
            Map<String, String> answer = nextAnswer != null ? nextAnswer : Map.of("resultStatus", "6001", "result", "");
            nextAnswer = null;
            return answer;
        }
    }
}
