/*
 * Describes a load by its data type, a plain mutable int.
 */
package source;

public class LoadData {
    public int dataType;
}
