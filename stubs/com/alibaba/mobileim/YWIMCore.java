// IM stand-in: the kit's core, which holds the same conversation service as the kit.
package com.alibaba.mobileim;

import com.alibaba.mobileim.conversation.IYWConversationService;

public class YWIMCore {
    private final IYWConversationService conversationService;

    YWIMCore(IYWConversationService conversationService) {
        this.conversationService = conversationService;
    }

    public IYWConversationService getConversationService() {
        return conversationService;
    }
}
