// Stand-in for the sign-in SDK's listener of sign-in page actions.
package com.chuanglan.shanyan_sdk.listener;

public interface AuthPageActionListener {
    void setAuthPageActionListener(int type, int code, String message);
}
