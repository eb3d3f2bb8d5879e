/*
 * Immutable description of one subtitle cue: its text or bitmap content plus layout values for
 * line, position, size, text size, window colour, vertical type, shear and z-order. The
 * constructor takes every value in one call and only stores it, doing no checking or defaulting,
 * so callers have to supply consistent values themselves. Java serialization writes every field
 * except the bitmap.
 */
package text;

import android.graphics.Bitmap;
import android.text.Layout;
import java.io.Serializable;

// One subtitle cue; Serializable so ServiceHelper.encodeCues can encode it (without the bitmap).
public class SubtitleCue implements Serializable {
    public final CharSequence text;
    public final Layout.Alignment textAlignment, multiRowAlignment;
    /**
     * A deserialized cue has a null bitmap, and since the field is final it cannot be filled in
     * afterwards.
     */
    public final transient Bitmap bitmap;
    public final float line, position, textSize, size, bitmapHeight, shearDegrees;
    public final int lineType, lineAnchor, positionAnchor, textSizeType, windowColor, verticalType, zIndex;
    public final boolean windowColorSet;

    public SubtitleCue(CharSequence text, Layout.Alignment textAlignment, Layout.Alignment multiRowAlignment,
            Bitmap bitmap, float line, int lineType, int lineAnchor, float position, int positionAnchor,
            int textSizeType, float textSize, float size, float bitmapHeight, boolean windowColorSet,
            int windowColor, int verticalType, float shearDegrees, int zIndex) {
        this.text = text;
        this.textAlignment = textAlignment;
        this.multiRowAlignment = multiRowAlignment;
        this.bitmap = bitmap;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.position = position;
        this.positionAnchor = positionAnchor;
        this.textSizeType = textSizeType;
        this.textSize = textSize;
        this.size = size;
        this.bitmapHeight = bitmapHeight;
        this.windowColorSet = windowColorSet;
        this.windowColor = windowColor;
        this.verticalType = verticalType;
        this.shearDegrees = shearDegrees;
        this.zIndex = zIndex;
    }
}
