package pool;

/** Enabled flags, one bit each. */
public class ChannelPool {
    public final int kind;
    public int flags;

    public ChannelPool(int kind) {
        this.kind = kind;
    }

    public void enable(int flag) {
        flags |= flag;
    }
}
