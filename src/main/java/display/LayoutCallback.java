package display;

// Receives layout values.
public interface LayoutCallback {
    void accept(Object value);
}
