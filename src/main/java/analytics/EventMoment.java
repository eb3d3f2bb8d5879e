/*
 * Empty class with no fields or methods; only its type is used.
 */
package analytics;

public class EventMoment {
}
