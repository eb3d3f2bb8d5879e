// Stand-in for the outside library class com.google.android.material.datepicker.c_2 (an SEI message queue).
package com.google.android.material.datepicker;

import container.SeiMessageConsumer;
import util.ByteReader;

public class c_2 {
    public final SeiMessageConsumer a;

    public c_2(SeiMessageConsumer consumer) {
        this.a = consumer;
    }

    // Hands one SEI message to the consumer.
    public void add(long timeUs, ByteReader data) {
        a.fillBuffer(timeUs, data);
    }
}
