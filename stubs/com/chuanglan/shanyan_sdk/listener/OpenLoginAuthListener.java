// Stand-in for the sign-in SDK's listener of the sign-in page opening.
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
