/*
 * Holds a public w0_2 eventDispatcher reference for other code to set and use.
 */
package app.dispatch;

import com.xiaomi.push.service.w0_2;

public class AudioRenderer {
    public w0_2 eventDispatcher;
}
