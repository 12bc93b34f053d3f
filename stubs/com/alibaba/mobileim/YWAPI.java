// IM stand-in: hands out the IM kit for a user.
package com.alibaba.mobileim;

public class YWAPI {
    public static YWIMKit getIMKitInstance(String userId, String appKey) {
        return new YWIMKit(userId);
    }
}
