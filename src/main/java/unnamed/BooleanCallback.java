/*
 * Receives a checked object together with its boolean result and returns a boolean in reply.
 */
package unnamed;

public interface BooleanCallback {

    boolean onResult(CheckedObject objectOfCheck, boolean result);
}
