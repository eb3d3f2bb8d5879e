/*
 * Singleton giving a package name and a device description string, plus a static copier that moves
 * a fixed set of Exif tags from one image file to another.
 */
package auth.task;

import android.content.Context;
import android.media.ExifInterface;
import android.os.Build;

import java.io.IOException;

import imaging.FileRef;

public class ContextHelper {
    private static final ContextHelper INSTANCE = new ContextHelper();
    /**
     * The copied tags cover camera settings, date, GPS fields, make, model, orientation and white
     * balance, and no other tag is carried over.
     */
    private static final String[] EXIF_TAGS = {ExifInterface.TAG_APERTURE, ExifInterface.TAG_DATETIME,
            ExifInterface.TAG_EXPOSURE_TIME, ExifInterface.TAG_FLASH, ExifInterface.TAG_FOCAL_LENGTH,
            ExifInterface.TAG_GPS_ALTITUDE, ExifInterface.TAG_GPS_ALTITUDE_REF, ExifInterface.TAG_GPS_DATESTAMP,
            ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF, ExifInterface.TAG_GPS_LONGITUDE,
            ExifInterface.TAG_GPS_LONGITUDE_REF, ExifInterface.TAG_GPS_PROCESSING_METHOD,
            ExifInterface.TAG_GPS_TIMESTAMP, ExifInterface.TAG_ISO, ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL,
            ExifInterface.TAG_ORIENTATION, ExifInterface.TAG_WHITE_BALANCE};

    public static ContextHelper getInstance() {
        return INSTANCE;
    }

    public String getPackageName(Context context) {
        // A null context gives an empty string instead of throwing.
        return context == null ? "" : context.getPackageName();
    }

    public String getDeviceInfo(Context context) {
        // For example, manufacturer M, model X, release R and package p.q give "M_X_R_p.q", and a
        // null context leaves a trailing underscore.
        return Build.MANUFACTURER + "_" + Build.MODEL + "_" + Build.VERSION.RELEASE + "_" + getPackageName(context);
    }

    /** Copies the Exif tags of one image file onto another. */
    public static void copyAttributes(FileRef source, FileRef target) throws IOException {
        ExifInterface in = new ExifInterface(source.path);
        ExifInterface out = new ExifInterface(target.path);
        for (String tag : EXIF_TAGS) {
            String value = in.getAttribute(tag);
            // Tags missing from the source are skipped, so the target keeps whatever value it
            // already had for them.
            if (value != null) {
                out.setAttribute(tag, value);
            }
        }
        // Nothing reaches the target file until this save runs, and an IOException from it
        // propagates to the caller.
        out.saveAttributes();
    }
}
