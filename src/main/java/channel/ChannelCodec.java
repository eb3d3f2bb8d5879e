/*
 * Shared single codec instance, behaving exactly like the system codec it extends.
 */
package channel;

public class ChannelCodec extends messaging.SystemCodec {
    public static final ChannelCodec INSTANCE = new ChannelCodec();
}
