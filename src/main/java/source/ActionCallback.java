/*
 * Told when an item is bound, receiving the bound holder.
 */
package source;

public interface ActionCallback {
    void onItemBound(ViewHolderCallback holder);
}
