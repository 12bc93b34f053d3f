// IM stand-in: looks up contacts' profiles.
package com.alibaba.mobileim.contact;

public interface IYWContactService {
    IYWContact getContactProfileInfo(String userId, String appKey);
}
