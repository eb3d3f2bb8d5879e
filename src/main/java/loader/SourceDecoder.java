/*
 * Interface with no methods; StreamDecoder implements it.
 */
package loader;

public interface SourceDecoder {
}
