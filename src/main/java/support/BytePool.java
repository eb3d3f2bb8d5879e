package support;

import java.util.ArrayList;

// A pool of byte arrays: get hands out a free array at least that long (or a new one), put takes it back.
public class BytePool {
    private final ArrayList<byte[]> free = new ArrayList<>();

    public synchronized Object get(int size, Class<?> type) {
        for (int i = 0; i < free.size(); i++) {
            if (free.get(i).length >= size) return free.remove(i);
        }
        return new byte[size];
    }

    public synchronized void put(byte[] array) {
        free.add(array);
    }
}
