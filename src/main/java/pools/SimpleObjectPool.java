package pools;

// A fixed-size pool: acquire answers null when empty, release false when full.
public class SimpleObjectPool implements ObjectPool {
    private final Object[] items;
    private int size;

    public SimpleObjectPool(int maxSize) {
        items = new Object[maxSize];
    }

    @Override
    public synchronized Object acquire() {
        if (size == 0) return null;
        Object obj = items[--size];
        items[size] = null;
        return obj;
    }

    @Override
    public synchronized boolean release(Object obj) {
        if (size == items.length) return false;
        items[size++] = obj;
        return true;
    }
}
