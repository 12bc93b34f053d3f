// IM stand-in: a user's conversations.
package com.alibaba.mobileim.conversation;

import java.util.List;

public interface IYWConversationService {
    List<YWConversation> getConversationList();

    YWConversation getConversationByUserId(String userId);

    void deleteConversation(YWConversation conversation);

    int getAllUnreadCount();

    void addConversationListener(IYWConversationListener listener);

    void addTotalUnreadChangeListener(IYWConversationUnreadChangeListener listener);
}
