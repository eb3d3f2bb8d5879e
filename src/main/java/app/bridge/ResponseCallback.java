/*
 * Single-method callback handed a string result when an operation finishes.
 */
package app.bridge;

public interface ResponseCallback {
    void onResult(String result);
}
