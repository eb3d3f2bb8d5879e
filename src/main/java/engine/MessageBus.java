package engine;

/** The engine's side of the messenger: what the app's channels register on. */
public interface MessageBus extends messaging.Messenger {
}
