package source;

// A loader that can ask for more loading.
public interface ViewHolderCallback {
}
