// IM stand-in: a one-to-one conversation as the server keeps it.
package com.alibaba.mobileim.conversation;

public class YWConversation {
    final YWP2PConversationBody body;
    String latestContent;
    long latestTime;
    int unreadCount;

    YWConversation(YWP2PConversationBody body) {
        this.body = body;
    }

    public YWP2PConversationBody getConversationBody() {
        return body;
    }

    public String getLatestContent() {
        return latestContent;
    }

    public long getLatestTimeInMillisecond() {
        return latestTime;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
