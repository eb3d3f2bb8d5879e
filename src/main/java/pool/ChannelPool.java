package pool;

/** Enabled flags, one bit each. */
public class ChannelPool {
    public int flags;

    public ChannelPool(int kind) {
    }

    public void enable(int flag) {
        flags |= flag;
    }
}
