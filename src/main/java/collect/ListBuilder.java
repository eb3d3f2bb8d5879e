/*
 * Collects items into a public list in insertion order, keeping duplicates and nulls.
 */
package collect;

import java.util.ArrayList;
import java.util.List;

public class ListBuilder {
    public final List<Object> items = new ArrayList<>();

    public void add(Object item) {
        items.add(item);
    }
}
