package support;

/** The sign-in SDK's settings: the response key (16 key + 16 IV characters) and the access point name. */
public class Config {
    public static String encryptionKey = "";
    public static String apn;
}
