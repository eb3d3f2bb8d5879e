package collect;

public class EmptyCollection extends EmptyHolder {
    public static final EmptyHolder EMPTY = new EmptyCollection();
}
