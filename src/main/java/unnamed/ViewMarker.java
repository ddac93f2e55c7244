/*
 * Declares no methods; implementers take on only the LoaderEventListener contract.
 */
package unnamed;

public interface ViewMarker extends LoaderEventListener {
}
