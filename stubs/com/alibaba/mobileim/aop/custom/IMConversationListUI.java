// IM stand-in: the base of the app's conversation list customization; the list itself is not rebuilt.
package com.alibaba.mobileim.aop.custom;

import com.alibaba.mobileim.aop.Pointcut;

public class IMConversationListUI {
    public IMConversationListUI(Pointcut pointcut) {
    }
}
