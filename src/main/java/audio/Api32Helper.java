package audio;

import android.media.AudioAttributes;

// API 32 settings, at their defaults: automatic spatialization, content not already spatialized.
public final class Api32Helper {
    public static void applyBehavior(AudioAttributes.Builder builder) {
        builder.setSpatializationBehavior(AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO);
    }

    public static void applyContentFlag(AudioAttributes.Builder builder) {
        builder.setIsContentSpatialized(false);
    }
}
