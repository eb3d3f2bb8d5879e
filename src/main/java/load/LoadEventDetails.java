/*
 * An empty details type with no fields.
 */
package load;

public class LoadEventDetails {
}
