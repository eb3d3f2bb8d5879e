package app.bridge;

// Marker type the provider scan checks with isAssignableFrom.
public interface ExtensionPacket {
}
