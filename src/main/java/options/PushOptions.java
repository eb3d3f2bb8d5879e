package options;

// Push configuration flags given to the registrar.
public class PushOptions {
    public final int flags;

    public PushOptions(int flags) {
        this.flags = flags;
    }
}
