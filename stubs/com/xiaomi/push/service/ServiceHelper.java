// Stand-in for the outside library class com.xiaomi.push.service.ServiceHelper (a cue encoder).
package com.xiaomi.push.service;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ServiceHelper {
    // The duration, then the cue list, serialized (readable back with ObjectInputStream).
    public static byte[] encodeCues(long durationUs, List cues) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeLong(durationUs);
            out.writeObject(new ArrayList<>(cues));
        } catch (IOException e) {
            throw new IllegalArgumentException("Cues cannot be encoded", e);
        }
        return bytes.toByteArray();
    }
}
