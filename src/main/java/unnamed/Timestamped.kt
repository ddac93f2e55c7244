/*
 * Base type for objects exposing a timestamp as a Long.
 */
package unnamed

abstract class Timestamped {
    abstract val timestamp: Long

}
