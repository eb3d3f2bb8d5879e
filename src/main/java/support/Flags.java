package support;

public class Flags {
    /** Debug logging of the sign-in SDK. */
    public static boolean enabled;
}
