package dispatch;

import android.media.AudioAttributes;

public final class AudioHelper {
    // API 29: any app may capture the audio (the default policy).
    public static void configureApi29(AudioAttributes.Builder builder) {
        builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL);
    }
}
