/*
 * Checks the share sheet and the third-party logins in a launched app, reading the UMShare log and
 * the WeiXinLogin events. Weibo joins the share targets only once its package is installed. Every
 * login reports on WeiXinLogin, with the auth map as JSON or the word "error".
 */
package com.quanelix.app.android;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;

public class ShareLoginTest extends RunningApp {
    @Test
    public void shareOffersWeiboOnlyWhenInstalled() {
        myIntent().share("text", "title", "https://example.org/a", "https://example.org/a.png", keep);
        install("com.sina.weibo");
        myIntent().share("text", "title", "https://example.org/a", "https://example.org/a.png", keep);
        String page = " url=https://example.org/a title=title description=text thumb=https://example.org/a.png";
        assertEquals(Arrays.asList("[WEIXIN, WEIXIN_CIRCLE, QQ, QZONE]" + page,
                "[WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA]" + page), logs("UMShare"));
    }

    @Test
    public void weixinLoginSendsTheAuthDataOrError() {
        install("com.tencent.mm");
        Map<String, String> auth = Collections.singletonMap("openid", "o-1");
        // Only the first auth has a prepared answer, so the second login sends "error".
        UMShareAPI.answerNextAuth(SHARE_MEDIA.WEIXIN, auth);
        myIntent().weixinLogin();
        myIntent().weixinLogin();
        assertEquals(Arrays.asList(JSON.toJSONString(auth), "error"), events("WeiXinLogin"));
    }

    @Test
    public void loginWithoutThePlatformAppSendsError() {
        // Neither app is installed; both logins still report on the WeiXinLogin event.
        myIntent().qqLogin();
        myIntent().sinaLogin();
        assertEquals(Arrays.asList("error", "error"), events("WeiXinLogin"));
    }
}
