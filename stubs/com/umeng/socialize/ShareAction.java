// Umeng share stand-in: the share board is not rebuilt; open() writes what it offers to android.util.Log.
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.Arrays;

public class ShareAction {
    private SHARE_MEDIA[] displayList;
    private UMWeb media;

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... displayList) {
        this.displayList = displayList;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public void open() {
        Log.i("UMShare", Arrays.toString(displayList) + " " + media);
    }
}
