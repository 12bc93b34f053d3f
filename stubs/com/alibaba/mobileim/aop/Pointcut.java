// IM stand-in: a place in the kit's screens where the app binds its customization.
package com.alibaba.mobileim.aop;

import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;

public final class Pointcut {
    public static final Pointcut CHATTING_PAGE = new Pointcut(IMChattingPageOperateion.class);
    public static final Pointcut CONVERSATION_LIST = new Pointcut(IMConversationListUI.class);
    private final Class<?> adviceType;
    private Object advice;

    private Pointcut(Class<?> adviceType) {
        this.adviceType = adviceType;
    }

    /** Builds the app's customization with this pointcut and binds it here. */
    public synchronized void bind(Class<?> adviceClass) {
        try {
            advice = adviceClass.asSubclass(adviceType).getConstructor(Pointcut.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public synchronized Object getAdvice() {
        return advice;
    }
}
