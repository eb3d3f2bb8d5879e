package keyevent;

// Waits for the framework's answer to one key event: handled or not, given exactly once.
public final class ChannelPool {
    public Boolean handled;

    public void onResult(boolean isHandled) {
        if (handled != null) throw new IllegalStateException("The key event result must be given exactly once.");
        handled = isHandled;
    }
}
