/*
 * LinkedHashMap whose accessOrder flag chooses access-order or insertion-order iteration.
 */
package cache;

import java.util.LinkedHashMap;

public class LinkedCache extends LinkedHashMap {
    public LinkedCache(int initialCapacity, float loadFactor, boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
    }
}
