// Stand-in for com.dexterous.flutterlocalnotifications.g_2, the permission request listener.
package com.dexterous.flutterlocalnotifications;

public interface g_2 {
    // A request is already running.
    void d();

    // The request ended with granted.
    void n(boolean granted);
}
