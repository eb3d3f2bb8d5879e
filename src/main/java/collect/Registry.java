/*
 * HashMap whose initial capacity is taken from expectedSize, with no added behavior.
 */
package collect;

import java.util.HashMap;

public class Registry extends HashMap<Object, Object> {
    public Registry(int expectedSize) {
        super(expectedSize);
    }
}
