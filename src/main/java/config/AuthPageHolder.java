package config;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/** The sign-in page configs the app set: general, portrait and landscape. */
public class AuthPageHolder {
    private static final AuthPageHolder INSTANCE = new AuthPageHolder();
    public ShanYanUIConfig uiConfig;
    public ShanYanUIConfig portraitUiConfig;
    public ShanYanUIConfig landscapeUiConfig;

    public static AuthPageHolder getInstance() {
        return INSTANCE;
    }
}
