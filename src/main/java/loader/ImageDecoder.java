/*
 * Interface with no methods; AssetLoader implements it.
 */
package loader;

public interface ImageDecoder {
}
