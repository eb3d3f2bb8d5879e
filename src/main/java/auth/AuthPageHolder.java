package auth;

import com.chuanglan.shanyan_sdk.listener.ActionListener;

/** Holds the listener told of sign-in page actions. */
public class AuthPageHolder {
    private static final AuthPageHolder INSTANCE = new AuthPageHolder();
    public ActionListener actionListener;

    public static AuthPageHolder getInstance() {
        return INSTANCE;
    }
}
