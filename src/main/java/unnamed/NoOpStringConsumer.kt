package unnamed

/**
 * No-op consumer of a string.
 */
object NoOpStringConsumer : (String) -> Unit {
    /**
     * Ignores every value, for places that require a (String) -> Unit callback.
     */
    override fun invoke(value: String) {
    }
}
