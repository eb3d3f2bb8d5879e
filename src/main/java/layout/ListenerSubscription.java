package layout;

import java.lang.reflect.Method;

// Removes the registered listener by calling remove on receiver with that same listener.
public class ListenerSubscription {
    public final Method remove;
    public final Object receiver, listener;

    public ListenerSubscription(Method remove, Object receiver, Object listener) {
        this.remove = remove;
        this.receiver = receiver;
        this.listener = listener;
    }

    public void dispose() throws ReflectiveOperationException {
        remove.invoke(receiver, listener);
    }
}
