/*
 * Cue-group data type that declares no fields or methods.
 */
package text;

public class CueGroupData {
}
