/*
 * Pattern node for one fixed character: equal input is echoed with foundChar true, while a
 * mismatch or a skip yields the node's own character with foundChar false, each continuing to
 * nextNode().
 */
package unnamed

internal class CharacterNode(child: Node?, private val ownCharacter: Char) : Node(child) {

    override fun match(character: Char): MatchResult =
            if (ownCharacter == character) MatchResult(nextNode(), character, foundChar = true, newC = character)
            else MatchResult(nextNode(), ownCharacter, foundChar = false, newC = ownCharacter)

    override fun skip(): MatchResult = MatchResult(nextNode(), ownCharacter, false, ownCharacter)

    override fun toString(): String = """{$ownCharacter} -> ${child()}"""
}
