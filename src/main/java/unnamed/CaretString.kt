package unnamed

data class CaretString(
    val string: String,
    val caretPosition: Int,
    val caretGravity: CaretGravity,
) {
    /** Each kind of gravity carries only one of the two flags; the other reads as false. */
    sealed class CaretGravity {
        val autocomplete: Boolean
            get() = if (this is AutocompleteGravity) autocompleteValue else false

        val autoskip: Boolean
            get() = if (this is AutoskipGravity) autoskipValue else false

        class AutocompleteGravity(val autocompleteValue: Boolean) : CaretGravity()

        class AutoskipGravity(val autoskipValue: Boolean) : CaretGravity()
    }

    fun reversed(): CaretString {
        // Mirrors the caret for the reversed text: in "abc", caret 1 becomes 2 in "cba". Gravity
        // is kept unchanged.
        return CaretString(string.reversed(), string.length - caretPosition, caretGravity)
    }
}
