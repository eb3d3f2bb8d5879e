package util;

public class HeaderText {
    /** What separates a header's name from its value. */
    public static final String VALUE = ": ";
}
