// IM stand-in: hears that the conversation list changed.
package com.alibaba.mobileim.conversation;

public interface IYWConversationListener {
    void onItemUpdated();
}
