// IM stand-in: hears how an IM call ends.
package com.alibaba.mobileim.channel.event;

public interface IWxCallback {
    void onSuccess(Object... result);

    void onProgress(int progress);

    void onError(int errCode, String description);
}
