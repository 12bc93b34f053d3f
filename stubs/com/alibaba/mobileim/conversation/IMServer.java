// IM stand-in: the IM server in memory, one conversation service per user across kits; receiveMessage and updateProfile play the other side.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.gingko.presenter.contact.YWContactManagerImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMServer implements IYWConversationService {
    public static final YWContactManagerImpl CONTACTS = new YWContactManagerImpl();
    private static final Map<String, IMServer> users = new HashMap<>();
    private final List<YWConversation> conversations = new ArrayList<>();
    private final List<IYWConversationListener> listListeners = new ArrayList<>();
    private final List<IYWConversationUnreadChangeListener> unreadListeners = new ArrayList<>();
    private boolean signedIn;

    public static synchronized IMServer forUser(String userId) {
        return users.computeIfAbsent(userId, id -> new IMServer());
    }

    /** A message from another user arrives for userId. */
    public static void receiveMessage(String userId, String fromUserId, String appKey, String content) {
        forUser(userId).receive(CONTACTS.getContactProfileInfo(fromUserId, appKey), content);
    }

    /** A contact's profile changes. */
    public static void updateProfile(String userId, String appKey, String showName, String avatarPath) {
        CONTACTS.updateProfile(userId, appKey, showName, avatarPath);
    }

    /** Changes reach the user's listeners only while the user is signed in. */
    public synchronized void setSignedIn(boolean signedIn) {
        this.signedIn = signedIn;
    }

    private synchronized void receive(IYWContact from, String content) {
        YWConversation conversation = getConversationByUserId(from.getUserId());
        if (conversation == null) {
            conversation = new YWConversation(new YWP2PConversationBody(from));
        }
        conversations.remove(conversation);
        conversations.add(0, conversation);
        conversation.latestContent = content;
        conversation.latestTime = System.currentTimeMillis();
        conversation.unreadCount++;
        changed(true);
    }

    private void changed(boolean unreadChanged) {
        if (!signedIn) {
            return;
        }
        if (unreadChanged) {
            for (IYWConversationUnreadChangeListener listener : unreadListeners) {
                listener.onUnreadChange();
            }
        }
        for (IYWConversationListener listener : listListeners) {
            listener.onItemUpdated();
        }
    }

    @Override
    public synchronized List<YWConversation> getConversationList() {
        return new ArrayList<>(conversations);
    }

    @Override
    public synchronized YWConversation getConversationByUserId(String userId) {
        for (YWConversation conversation : conversations) {
            if (conversation.body.getContact().getUserId().equals(userId)) {
                return conversation;
            }
        }
        return null;
    }

    @Override
    public synchronized void deleteConversation(YWConversation conversation) {
        if (conversations.remove(conversation)) {
            changed(conversation.unreadCount > 0);
        }
    }

    @Override
    public synchronized int getAllUnreadCount() {
        int total = 0;
        for (YWConversation conversation : conversations) {
            total += conversation.unreadCount;
        }
        return total;
    }

    @Override
    public synchronized void addConversationListener(IYWConversationListener listener) {
        listListeners.add(listener);
    }

    @Override
    public synchronized void addTotalUnreadChangeListener(IYWConversationUnreadChangeListener listener) {
        unreadListeners.add(listener);
    }
}
