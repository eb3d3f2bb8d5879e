/*
 * Subtype of Resource for images that adds no methods; DrawableResource implements it.
 */
package engine;

public interface ImageResource extends Resource {
}
