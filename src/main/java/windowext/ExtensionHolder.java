package windowext;

import layout.LayoutListenerRegistry;

// The window extension and the layout listeners registered with it.
public class ExtensionHolder {
    public final LayoutListenerRegistry registry = new LayoutListenerRegistry();
}
