package collect;

public class EmptyHolder {
}
