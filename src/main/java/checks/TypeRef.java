package checks;

// A class that values are checked against.
public final class TypeRef {
    public final Class<?> type;

    public TypeRef(Class<?> type) {
        this.type = type;
    }

    public Object cast(Object value) {
        return type.cast(value);
    }
}
