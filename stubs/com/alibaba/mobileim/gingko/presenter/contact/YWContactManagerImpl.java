// IM stand-in: the contact service; a contact's show name is its user id until its profile says otherwise.
package com.alibaba.mobileim.gingko.presenter.contact;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YWContactManagerImpl implements IYWContactService {
    private final Map<String, IYWContact> profiles = new HashMap<>();
    private final List<IContactProfileUpdateListener> listeners = new ArrayList<>();

    @Override
    public synchronized IYWContact getContactProfileInfo(String userId, String appKey) {
        IYWContact profile = profiles.get(userId);
        return profile != null ? profile : new Profile(userId, appKey, userId, null);
    }

    public synchronized void addProfileUpdateListener(IContactProfileUpdateListener listener) {
        listeners.add(listener);
    }

    /** The server's side: a contact's profile changed. */
    public synchronized void updateProfile(String userId, String appKey, String showName, String avatarPath) {
        profiles.put(userId, new Profile(userId, appKey, showName, avatarPath));
        for (IContactProfileUpdateListener listener : listeners) {
            listener.onProfileUpdate(userId, appKey);
        }
    }

    private static final class Profile implements IYWContact {
        private final String userId, appKey, showName, avatarPath;

        Profile(String userId, String appKey, String showName, String avatarPath) {
            this.userId = userId;
            this.appKey = appKey;
            this.showName = showName;
            this.avatarPath = avatarPath;
        }

        @Override
        public String getUserId() {
            return userId;
        }

        @Override
        public String getAppKey() {
            return appKey;
        }

        @Override
        public String getShowName() {
            return showName;
        }

        @Override
        public String getAvatarPath() {
            return avatarPath;
        }
    }
}
