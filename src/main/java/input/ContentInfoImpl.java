/*
 * Passes each accessor straight through to the wrapped InputContentInfo, so every result comes
 * from the platform object; getInputContentInfo returns that object itself, without its type.
 */
package input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

// Content an input method commits (API 25+ InputContentInfo).
public final class ContentInfoImpl {
    public final InputContentInfo info;

    public ContentInfoImpl(InputContentInfo info) {
        this.info = info;
    }

    public Object getInputContentInfo() {
        return info;
    }

    public Uri getContentUri() {
        return info.getContentUri();
    }

    public ClipDescription getDescription() {
        return info.getDescription();
    }

    public Uri getLinkUri() {
        return info.getLinkUri();
    }

    /**
     * Asks the platform for temporary read access to the content URI before the content is opened.
     */
    public void requestPermission() {
        info.requestPermission();
    }
}
