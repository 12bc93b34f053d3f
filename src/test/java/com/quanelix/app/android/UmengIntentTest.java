/*
 * Exercises the UmengIntent IM module against IMServer: login, the receiveMsg and ItemUpdated
 * events sent to JavaScript, the conversation list, deleting a conversation, opening a chat, the
 * badge and logout. IMServer.receiveMessage and updateProfile act as the other side. The module's
 * state is the static UmengReactModule.mIMKit, which tests set to null to act signed out.
 */
package com.quanelix.app.android;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.conversation.IMServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The IM server outlives each test, so every test signs in its own user.
 */
public class UmengIntentTest extends RunningApp {
    private static final String APP_KEY = "YOUR_IM_APP_KEY";

    /**
     * Signs in and removes the "success" answer, so a test's answers start empty; any other answer
     * fails.
     */
    private void login(String userId) {
        umengIntent().login(userId, "secret", keep);
        assertEquals("success", answers.remove(0));
    }

    private static String last(List<String> items) {
        return items.get(items.size() - 1);
    }

    @Test
    public void loginNeedsAPassword() {
        // The empty password is refused and the error text reaches the callback unchanged.
        umengIntent().login("im-nopass", "", keep);
        assertEquals(Arrays.asList("user id and password must not be empty"), answers);
    }

    @Test
    public void messagesAndProfileChangesReachJavaScript() {
        login("im-events");
        IMServer.receiveMessage("im-events", "friend-e", APP_KEY, "hi");
        // receiveMsg carries the total unread count, "1" after one message.
        assertEquals(Arrays.asList("1"), events("receiveMsg"));
        // ItemUpdated carries the whole list as JSON, newest first; before any profile update the
        // username equals the user id.
        JSONObject item = JSON.parseArray(last(events("ItemUpdated"))).getJSONObject(0);
        assertEquals("friend-e", item.getString("userId"));
        assertEquals("friend-e", item.getString("username"));
        assertEquals("hi", item.getString("message"));
        assertEquals(1, item.getIntValue("unReadCount"));
        assertTrue(item.getLongValue("time") > 0);
        // A profile change alone, with no new message, must send a fresh ItemUpdated with the new
        // name and avatar.
        IMServer.updateProfile("friend-e", APP_KEY, "Friend", "/avatar.png");
        item = JSON.parseArray(last(events("ItemUpdated"))).getJSONObject(0);
        assertEquals("Friend", item.getString("username"));
        assertEquals("/avatar.png", item.getString("avatar"));
    }

    @Test
    public void startConversationListsNewestFirst() {
        login("im-list");
        IMServer.receiveMessage("im-list", "friend-a", APP_KEY, "one");
        IMServer.receiveMessage("im-list", "friend-b", APP_KEY, "two");
        // friend-b's second message keeps one entry, moves it to the front and raises its unread
        // count to 2.
        IMServer.receiveMessage("im-list", "friend-b", APP_KEY, "three");
        umengIntent().startConversation(keep);
        JSONArray list = JSON.parseArray((String) answers.get(0));
        assertEquals(2, list.size());
        assertEquals("friend-b", list.getJSONObject(0).getString("userId"));
        assertEquals(2, list.getJSONObject(0).getIntValue("unReadCount"));
        assertEquals("friend-a", list.getJSONObject(1).getString("userId"));
        assertEquals(Arrays.asList("1", "2", "3"), events("receiveMsg"));
    }

    @Test
    public void deleteRowRemovesTheConversation() throws InterruptedException {
        login("im-delete");
        IMServer.receiveMessage("im-delete", "friend-d", APP_KEY, "bye");
        umengIntent().deleteRow("friend-d", keep);
        umengIntent().startConversation(keep);
        // deleteRow answers before startConversation returns an empty list, and the unread total
        // falls from 1 to 0.
        assertEquals(Arrays.asList("", "[]"), answers);
        assertEquals(Arrays.asList("1", "0"), events("receiveMsg"));
        UmengReactModule.mIMKit = null;
        Thread bridge = new Thread(() -> umengIntent().deleteRow("friend-d", keep));
        bridge.start();
        bridge.join();
        // With no kit and the call made off the main thread, the third answer is counted only
        // after idle() runs the main looper's pending tasks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, answers.size());
    }

    @Test
    public void chatOpensOnlyAfterLoginWithTheSlideAnimations() {
        UmengReactModule.mIMKit = null;
        umengIntent().startActivityByString("friend-c", keep);
        assertFalse(((String) answers.remove(0)).isEmpty());
        login("im-chat");
        umengIntent().startActivityByString("friend-c", keep);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YWIMKit.ACTION_CHATTING, chat.getAction());
        assertEquals("friend-c", chat.getStringExtra(YWIMKit.EXTRA_USER_ID));
        ShadowActivity shadow = shadowOf(activity);
        // After starting the chat the module sets slide-in and slide-out transitions on the
        // activity.
        assertEquals(R.anim.aliwx_slide_right_in, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.aliwx_slide_left_out, shadow.getPendingTransitionExitAnimationResourceId());
        assertTrue(answers.isEmpty());
    }

    @Test
    public void removeCountClearsTheBadgeAfterLogin() {
        login("im-badge");
        // removeCount sits on MyIntent but reaches the signed-in kit, which logs the badge count
        // it is given.
        myIntent().removeCount();
        assertEquals(Arrays.asList("badge 0"), logs("YWIMKit"));
    }

    @Test
    public void logoutStopsTheEvents() {
        login("im-logout");
        umengIntent().logout();
        // A message after logout must send no receiveMsg event.
        IMServer.receiveMessage("im-logout", "friend-l", APP_KEY, "late");
        assertTrue(events("receiveMsg").isEmpty());
    }
}
