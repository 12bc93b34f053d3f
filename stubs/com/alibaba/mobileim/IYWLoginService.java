// IM stand-in: signs a kit's user in and out.
package com.alibaba.mobileim;

import com.alibaba.mobileim.channel.event.IWxCallback;

public interface IYWLoginService {
    void login(YWLoginParam loginParam, IWxCallback callback);

    void logout(IWxCallback callback);
}
