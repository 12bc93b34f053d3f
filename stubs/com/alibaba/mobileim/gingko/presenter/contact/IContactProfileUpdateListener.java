// IM stand-in: hears that a contact's profile changed.
package com.alibaba.mobileim.gingko.presenter.contact;

public interface IContactProfileUpdateListener {
    void onProfileUpdate(String userId, String appKey);

    void onProfileUpdate();
}
