package pooling;

public interface PoolableObject {
    StateVerifier getStateVerifier();

    // Tells whether the object is back in its pool.
    class StateVerifier {
        public volatile boolean released;
    }
}
