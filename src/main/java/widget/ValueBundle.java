package widget;

// Seven values handed on together.
public class ValueBundle {
    public Object first, second, third, fourth, fifth, sixth, seventh;
}
