package collect;

import java.util.LinkedHashMap;

/** Keys in insertion order, each with all of its values. */
public class MultiValueMap extends LinkedHashMap<String, ValueCollection> {
    public static MultiValueMap create() {
        return new MultiValueMap();
    }
}
