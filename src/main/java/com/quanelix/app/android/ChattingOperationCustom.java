/*
 * Chatting-page customization subclass for the IM SDK that adds no behavior and only forwards its
 * pointcut.
 */
package com.quanelix.app.android;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;

public class ChattingOperationCustom extends IMChattingPageOperateion {
	/**
	 * 默认构造方法
	 * 
	 * @param pointcut
	 */
	public ChattingOperationCustom(Pointcut pointcut) {
		super(pointcut);

	}

}
