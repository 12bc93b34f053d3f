// IM stand-in: the base of the app's chat page customization; the page itself is not rebuilt.
package com.alibaba.mobileim.aop.custom;

import com.alibaba.mobileim.aop.Pointcut;

public class IMChattingPageOperateion {
    public IMChattingPageOperateion(Pointcut pointcut) {
    }
}
