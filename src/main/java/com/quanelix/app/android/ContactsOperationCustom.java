/*
 * Conversation-list UI customization subclass with no overrides; its constructor only hands the
 * pointcut to the superclass.
 */
package com.quanelix.app.android;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;

public class ContactsOperationCustom extends IMConversationListUI {

	private String TAG = ContactsOperationCustom.class.getSimpleName();

		/**
		 * 默认构造方法
		 *
		 * @param pointcut
		 */
		public ContactsOperationCustom(Pointcut pointcut) {
			super(pointcut);
		}
}
