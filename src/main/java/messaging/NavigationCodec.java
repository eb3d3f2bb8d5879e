/*
 * SystemCodec subclass with one shared instance and no behaviour of its own.
 */
package messaging;

public class NavigationCodec extends messaging.SystemCodec {
    public static final NavigationCodec INSTANCE = new NavigationCodec();
}
