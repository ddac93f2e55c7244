package unnamed

public abstract class wx1 : sw1() {
    /**
     * Immediate variant of this dispatcher.
     */
    public abstract fun y(): wx1

    /**
     * Returns the name of this dispatcher if it is the main dispatcher
     * or its immediate variant, or null otherwise.
     */
    fun E(): String? {
        val main = ax1.b()
        if (this === main) return "Dispatchers.Main"
        // A main dispatcher may have no immediate variant, so that case is treated as no match.
        val immediate = try {
            main.y()
        } catch (e: UnsupportedOperationException) {
            null
        }
        if (this === immediate) return "Dispatchers.Main.immediate"
        return null
    }

    /**
     * Dispatchers other than main fall back to the name from ww1.a followed by '@' and ww1.b.
     */
    public override fun toString(): String = E() ?: "${ww1.a(this)}@${ww1.b(this)}"
}
