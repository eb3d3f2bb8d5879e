/*
 * Builds a platform ContentInfo from the inherited clip, source, link URI and extras, instead of
 * returning the builder itself as the parent class does.
 */
package content;

import android.content.ClipData;
import android.view.ContentInfo;

// API 31+: builds an android.view.ContentInfo.
public class PlatformPayloadBuilder extends CompatPayloadBuilder {
    public PlatformPayloadBuilder(ClipData clip, int source) {
        this.clip = clip;
        this.source = source;
    }

    @Override
    public Object build() {
        return new ContentInfo.Builder(clip, source).setLinkUri(linkUri).setExtras(extras).build();
    }
}
