// Stand-in for the outside library class com.xiaomi.push.service.w0_2 (an audio event dispatcher).
package com.xiaomi.push.service;

import android.os.Handler;
import java.util.function.Consumer;

public class w0_2 {
    public Handler a; // null when there is no listener
    public Consumer<Exception> b; // told of audio sink errors
}
