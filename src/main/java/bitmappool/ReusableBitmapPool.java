/*
 * Empty class that declares no fields or methods of its own.
 */
package bitmappool;

public class ReusableBitmapPool {
}
