package collect;

import java.util.ArrayList;

/** The values of one key, repeats kept in order. */
public class ValueCollection extends ArrayList<String> {
    public ValueCollection(int expectedSize) {
        super(expectedSize);
    }

    public void append(String value) {
        add(value);
    }
}
