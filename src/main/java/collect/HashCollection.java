/*
 * Value collection whose backing list is sized up front for the expected count.
 */
package collect;

public class HashCollection extends ValueCollection {
    public HashCollection(int expectedSize) {
        super(expectedSize);
    }
}
