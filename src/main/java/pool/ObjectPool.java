package pool;

// Any object pool (pools.ObjectPool extends it); the engine's job pool is one.
public interface ObjectPool {
}
