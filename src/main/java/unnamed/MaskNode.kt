/*
 * Base automaton state for mask matching: each Node links to the state that follows it and reports
 * each step as a MatchResult.
 */
package unnamed

// The mask automaton types CharacterNode builds on (input-mask's State and Next; that library is not served).

/** A state of the mask automaton, with the state that follows it. */
internal abstract class Node(private val child: Node?) {
    abstract fun match(character: Char): MatchResult

    abstract fun skip(): MatchResult

    /**
     * nextNode and child both give the constructor's child; null ends the chain.
     */
    fun nextNode(): Node? = child

    fun child(): Node? = child
}

/** The step a Node takes: the next node, the character it puts in, whether the input character was used, the value it keeps. */
internal class MatchResult(val node: Node?, val insert: Char?, val foundChar: Boolean, val newC: Char?)
