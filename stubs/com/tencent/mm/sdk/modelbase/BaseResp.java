// WeChat stand-in: WeChat's answer to a request; errCode 0 is success.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;
}
