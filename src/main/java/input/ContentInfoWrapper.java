/*
 * Immutable holder that carries one ContentInfoImpl.
 */
package input;

public final class ContentInfoWrapper {
    public final ContentInfoImpl impl;

    public ContentInfoWrapper(ContentInfoImpl impl) {
        this.impl = impl;
    }
}
