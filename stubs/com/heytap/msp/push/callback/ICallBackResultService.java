// Stand-in for the outside library interface com.heytap.msp.push.callback.ICallBackResultService (code 0 = success).
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int code, String registerId);
}
