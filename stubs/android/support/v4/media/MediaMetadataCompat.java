// Stand-in for the outside library class android.support.v4.media.MediaMetadataCompat.
package android.support.v4.media;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public class MediaMetadataCompat {
    public Bundle a = new Bundle();
    // Key -> value type: 0 long, 1 String, 2 Bitmap.
    public static final Map<String, Integer> d = new HashMap<>();

    static {
        // This stub maps only ten keys in three types. The support library's map also lists other
        // keys, such as author, composer and the rating keys, which use a fourth type, 3.
        String p = "android.media.metadata.";
        for (String k : new String[] {"TITLE", "ARTIST", "ALBUM", "GENRE"}) d.put(p + k, 1);
        for (String k : new String[] {"DURATION", "TRACK_NUMBER", "YEAR"}) d.put(p + k, 0);
        for (String k : new String[] {"ART", "ALBUM_ART", "DISPLAY_ICON"}) d.put(p + k, 2);
    }
}
