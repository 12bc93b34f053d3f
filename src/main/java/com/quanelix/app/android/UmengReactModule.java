/*
 * Exposes an instant-messaging session to JavaScript as "UmengIntent": login builds the static
 * mIMKit for a user, signs in, and on success registers listeners that push events back.
 * Unread-count changes emit "receiveMsg" with the total, while conversation or contact profile
 * changes rebuild the whole list as JSON via getConversations and emit "ItemUpdated". The other
 * methods open a chat screen, delete a conversation, fetch the list on demand or log out, all
 * through the kit set by login; before it they report an error through their callback, and logout
 * does nothing. MyIntentReactModule also reads mIMKit to clear the badge.
 */
package com.quanelix.app.android;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.IYWConversationListener;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.IYWConversationUnreadChangeListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.gingko.presenter.contact.IContactProfileUpdateListener;
import com.alibaba.mobileim.gingko.presenter.contact.YWContactManagerImpl;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UmengReactModule extends ReactContextBaseJavaModule {
    /**
     * Static and overwritten by each constructor; the login listeners read it when emitting
     * events.
     */
    public static ReactApplicationContext reactContext;
    /**
     * Created by login and not cleared by logout; static so MyIntentReactModule.removeCount can
     * reach it.
     */
    public static YWIMKit mIMKit;

    public UmengReactModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        // Registered for JavaScript as NativeModules.UmengIntent.
        return "UmengIntent";
    }

    /**
     * 建立会话界面
     *
     * @param targetid 目标Id
     * @param callback 回调函数
     */
    @ReactMethod
    public void startActivityByString(String targetid, Callback callback) {
        try {
            // Before any login mIMKit is null, so this throws and the catch forwards the message.
            Intent intent = mIMKit.getChattingActivityIntent(targetid, "YOUR_IM_APP_KEY");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Activity currentActivity = getCurrentActivity();
            currentActivity.startActivity(intent);
            // Custom slide animations replace the default transition; the call must follow
            // startActivity to take effect.
            currentActivity.overridePendingTransition(R.anim.aliwx_slide_right_in, R.anim.aliwx_slide_left_out);
        } catch (Exception e) {
            callback.invoke(e.getMessage());
        }
    }

    /**
     * 登陆
     *
     * @param userid   用户Id
     * @param password 密码
     */
    @ReactMethod
    public void login(final String userid, final String password, final Callback callback) {
        try {
            // Each call replaces the static kit with one for this userid before signing in.
            mIMKit = YWAPI.getIMKitInstance(userid,"YOUR_IM_APP_KEY");
            IYWLoginService loginService = mIMKit.getLoginService();
            YWLoginParam loginParam = YWLoginParam.createLoginParam(userid, password);
            // Login is asynchronous: the callback fires later from onSuccess or onError, while the
            // outer catch covers only exceptions thrown while starting it.
            loginService.login(loginParam, new IWxCallback() {
                @Override
                public void onSuccess(Object... arg0) {
                    final IYWConversationService conversationService = mIMKit.getConversationService();
                    // Added only after a successful login; each later change emits the total
                    // unread count as "receiveMsg".
                    conversationService.addTotalUnreadChangeListener(new IYWConversationUnreadChangeListener() {
                        @Override
                        public void onUnreadChange() {
                            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("receiveMsg", conversationService.getAllUnreadCount());
                        }
                    });
                    // The contact service is cast to its implementation class to add a profile
                    // listener; both overloads emit the same rebuilt list.
                    final IYWContactService contactService = mIMKit.getContactService();
                    ((YWContactManagerImpl) contactService).addProfileUpdateListener(new IContactProfileUpdateListener() {
                        @Override
                        public void onProfileUpdate(String arg0, String arg1) {
                            String args = getConversations(conversationService, contactService);
                            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("ItemUpdated",args);
                        }
                        @Override
                        public void onProfileUpdate() {
                            String args = getConversations(conversationService, contactService);
                            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("ItemUpdated",args);

                        }
                    });
                    // List changes and profile changes both emit "ItemUpdated" with the whole list
                    // rebuilt, not just the changed item.
                    conversationService.addConversationListener(new IYWConversationListener() {
                        @Override
                        public void onItemUpdated() {
                            String args = getConversations(conversationService, contactService);
                            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("ItemUpdated",args);
                        }
                    });
                    // Success is reported only after all three listeners are in place.
                    callback.invoke("success");
                }

                @Override
                public void onProgress(int arg0) {
                }

                @Override
                public void onError(int errCode, String description) {
                    // The SDK's description text is passed through; errCode is not forwarded.
                    callback.invoke(description);
                }
            });
        } catch (Exception e) {
            callback.invoke(e.getMessage());
        }
    }

    /**
     * 登出
     */
    @ReactMethod
    public void logout() {
        // No-op before any login; the logout result is ignored and mIMKit keeps its value.
        if (mIMKit != null) {
            IYWLoginService loginService = mIMKit.getLoginService();
            loginService.logout(new IWxCallback() {
                @Override
                public void onSuccess(Object... arg0) {
                }
                @Override
                public void onProgress(int arg0) {
                }
                @Override
                public void onError(int errCode, String description) {
                }
            });
        }
    }

    /**
     * Builds a JSON array with one object per conversation: userId, username, avatar, message,
     * time and unReadCount. An empty list gives "[]". A conversation that is not peer-to-peer, or
     * whose contact has no profile yet, is left out; any other exception returns "".
     */
    private String getConversations(IYWConversationService conversationService, IYWContactService contactService) {
        String jsonStr = "";
        try {
            List<YWConversation> list = conversationService.getConversationList();
            List<Map<String, Object>> conversations = new ArrayList<Map<String, Object>>();
            for (YWConversation conversation : list) {
                if (!(conversation.getConversationBody() instanceof YWP2PConversationBody)) continue;
                Map<String, Object> map = new HashMap<String, Object>();
                YWP2PConversationBody conversationBody = (YWP2PConversationBody) conversation.getConversationBody();
                // The profile is looked up by the peer's userId together with its appKey.
                IYWContact contact = contactService.getContactProfileInfo(conversationBody.getContact().getUserId(), conversationBody.getContact().getAppKey());
                if (contact == null) continue;
                map.put("userId", conversationBody.getContact().getUserId());
                map.put("username", contact.getShowName());
                map.put("avatar", contact.getAvatarPath());
                map.put("message", conversation.getLatestContent());
                map.put("time", conversation.getLatestTimeInMillisecond());
                map.put("unReadCount", conversation.getUnreadCount());
                conversations.add(map);
            }
            // fastjson writes each HashMap as an object whose key order follows hash iteration,
            // not insertion order; one peer with 2 unread gives an array of one object holding
            // "unReadCount":2.
            jsonStr = JSON.toJSONString(conversations);
        } catch (Exception e) {
        }
        return jsonStr;
    }

    /**
     * 删除会话
     *
     * @param userId 用户Id
     * @param callback 回调函数
     */
    @ReactMethod
    public void deleteRow(final String userId, final Callback callback) {
        try {
            // The deletion itself runs on the UI thread; the outer catch covers failures before
            // posting, the inner one failures during it.
            Activity currentActivity = getCurrentActivity();
            // The callback receives "" on success, or the error's message.
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        YWIMCore imCore = mIMKit.getIMCore();
                        IYWConversationService conversationService = imCore.getConversationService();
                        // The conversation is found by the peer's userId through the IM core's
                        // conversation service.
                        YWConversation conversation = conversationService.getConversationByUserId(userId);
                        conversationService.deleteConversation(conversation);
                        callback.invoke("");
                    } catch (Exception e) {
                        callback.invoke(e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            callback.invoke(e.getMessage());
        }
    }

    /**
     * 获取会话列表
     *
     * @param callback 回调函数
     */
    @ReactMethod
    public void startConversation(Callback callback) {
        try{
            // Before login mIMKit is null, so this throws and the callback gets "error"; after it,
            // the callback gets the JSON list, or "" if building it failed.
            final IYWConversationService conversationService = mIMKit.getConversationService();
            final IYWContactService contactService = mIMKit.getContactService();
            String jsonStr = getConversations(conversationService,contactService);
            callback.invoke(jsonStr);
        }
        catch (Exception e){
            callback.invoke("error");
        }
    }

}
