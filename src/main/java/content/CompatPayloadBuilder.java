package content;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

// Builds the content payload for a view; below API 31 the filled builder is itself the payload.
public class CompatPayloadBuilder {
    public ClipData clip;
    public int source;
    public Uri linkUri;
    public Bundle extras;

    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public Object build() {
        return this;
    }
}
