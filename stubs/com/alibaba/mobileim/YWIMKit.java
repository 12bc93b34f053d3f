// IM stand-in: a user's IM kit, a client of the in-memory IMServer; its chat screen is not rebuilt.
package com.alibaba.mobileim;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.IMServer;
import com.alibaba.mobileim.conversation.IYWConversationService;

public class YWIMKit {
    public static final String ACTION_CHATTING = "com.alibaba.mobileim.CHATTING";
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_APP_KEY = "appKey";
    private final IMServer conversations;

    YWIMKit(String userId) {
        conversations = IMServer.forUser(userId);
    }

    public IYWLoginService getLoginService() {
        return new IYWLoginService() {
            @Override
            public void login(YWLoginParam loginParam, IWxCallback callback) {
                // Answers at once on the calling thread; the real kit checks credentials with its
                // server and calls back later.
                if (TextUtils.isEmpty(loginParam.userId) || TextUtils.isEmpty(loginParam.password)) {
                    callback.onError(1, "user id and password must not be empty");
                    return;
                }
                conversations.setSignedIn(true);
                callback.onSuccess();
            }

            @Override
            public void logout(IWxCallback callback) {
                conversations.setSignedIn(false);
                callback.onSuccess();
            }
        };
    }

    public IYWConversationService getConversationService() {
        return conversations;
    }

    public IYWContactService getContactService() {
        return IMServer.CONTACTS;
    }

    public YWIMCore getIMCore() {
        return new YWIMCore(conversations);
    }

    public Intent getChattingActivityIntent(String userId, String appKey) {
        return new Intent(ACTION_CHATTING).putExtra(EXTRA_USER_ID, userId).putExtra(EXTRA_APP_KEY, appKey);
    }

    public void setShortcutBadger(int count) {
        // Only logs; the real kit sets the launcher icon's badge.
        Log.i("YWIMKit", "badge " + count);
    }
}
