/*
 * Normalizes an input-mask format string in four steps, each taking the previous one's output.
 * validateFormat rejects a brace reopened while open, splitIntoBlocks cuts the string into
 * bracketed blocks and plain runs, splitCharacterClasses breaks square blocks so each holds one
 * character class, and sortBlockCharacters orders the characters inside each square block. For
 * example, "[a0]" stays one block, splits into "[a]" and "[0]", and comes back as "[a][0]";
 * "[9090]" comes back as "[0099]".
 */
package unnamed

import com.redmadrobot.inputmask.helper.Compiler.FormatError

class MaskFormatter {

    /**
     * FormatError comes from validateFormat, before any splitting happens.
     */
    @Throws(FormatError::class)
    fun normalizeFormat(formatString: String): String {
        validateFormat(formatString)
        val blocks = splitIntoBlocks(formatString)
        val classifiedBlocks = splitCharacterClasses(blocks)
        return sortBlockCharacters(classifiedBlocks).joinToString("")
    }

    /**
     * An unescaped opening brace closes the pending text, if any, and starts a new block. An
     * unescaped closing brace ends the block, including the brace. For example, "+7 [000]{-}x"
     * gives "+7 ", "[000]", "{-}" and "x".
     */
    fun splitIntoBlocks(formatString: String): List<String> {
        val blocks = mutableListOf<String>()
        var currentBlock = ""
        var escape = false
        formatString.toCharArray().forEach { c ->
            if ('\\' == c && !escape) {
                escape = true
                currentBlock += c
            } else {
                if (('[' == c || '{' == c) && !escape) {
                    if (currentBlock.isNotEmpty()) {
                        blocks.add(currentBlock)
                    }
                    currentBlock = ""
                }
                currentBlock += c
                if ((']' == c || '}' == c) && !escape) {
                    blocks.add(currentBlock)
                    currentBlock = ""
                }
                escape = false
            }
        }
        // Text after the last closing brace becomes its own block.
        if (currentBlock.isNotEmpty()) {
            blocks.add(currentBlock)
        }
        return blocks
    }

    // Splits square-bracket blocks so that digits, letters and "-"/"_" characters end up in separate blocks
    fun splitCharacterClasses(blocks: List<String>): List<String> {
        val resultingBlocks = mutableListOf<String>()
        for (block in blocks) {
            // Only square-bracket blocks are split; curly blocks and plain text pass through
            // unchanged.
            if (block.startsWith("[")) {
                var blockBuffer = ""
                for (blockCharacter in block) {
                    if (blockCharacter == '[') {
                        blockBuffer += blockCharacter
                        continue
                    }
                    // A ']' preceded by a backslash is kept as an ordinary character and does not
                    // end the block.
                    if (blockCharacter == ']' && !blockBuffer.endsWith("\\")) {
                        blockBuffer += blockCharacter
                        resultingBlocks.add(blockBuffer)
                        break
                    }
                    // When a character of another class arrives, the buffer is closed with ']' and
                    // emitted, and a new buffer starts with '[' and this character. Characters
                    // outside the three classes are just appended to the current buffer.
                    if ((blockCharacter == '0' || blockCharacter == '9') &&
                        (blockBuffer.contains("A") ||
                                blockBuffer.contains("a") ||
                                blockBuffer.contains("-") ||
                                blockBuffer.contains("_"))
                    ) {
                        blockBuffer += "]"
                        resultingBlocks.add(blockBuffer)
                        blockBuffer = "[$blockCharacter"
                        continue
                    }
                    if ((blockCharacter == 'A' || blockCharacter == 'a') &&
                        (blockBuffer.contains("0") ||
                                blockBuffer.contains("9") ||
                                blockBuffer.contains("-") ||
                                blockBuffer.contains("_"))
                    ) {
                        blockBuffer += "]"
                        resultingBlocks.add(blockBuffer)
                        blockBuffer = "[$blockCharacter"
                        continue
                    }
                    if ((blockCharacter == '-' || blockCharacter == '_') &&
                        (blockBuffer.contains("0") ||
                                blockBuffer.contains("9") ||
                                blockBuffer.contains("A") ||
                                blockBuffer.contains("a"))
                    ) {
                        blockBuffer += "]"
                        resultingBlocks.add(blockBuffer)
                        blockBuffer = "[$blockCharacter"
                        continue
                    }

                    blockBuffer += blockCharacter
                }
            } else {
                resultingBlocks.add(block)
            }
        }
        return resultingBlocks
    }

    fun sortBlockCharacters(blocks: List<String>): List<String> {
        val sortedBlocks = mutableListOf<String>()
        for (block in blocks) {
            var sortedBlock = block
            if (block.startsWith("[")) {
                // The first matching test picks the class: digits, then letters, and otherwise the
                // '-'/'_' class. Characters sort by code, so "[aA]" becomes "[Aa]".
                if (block.contains("0") || block.contains("9")) {
                    val s = block.replace("[", "").replace("]", "")
                    sortedBlock = "[${s.toCharArray().sorted().joinToString("")}]"
                } else if (block.contains("a") || block.contains("A")) {
                    val s = block.replace("[", "").replace("]", "")
                    sortedBlock = "[${s.toCharArray().sorted().joinToString("")}]"
                } else {
                    // "_" and "-" are swapped for letters while sorting, then swapped back
                    val s = block
                        .replace("[", "")
                        .replace("]", "")
                        .replace("_", "A")
                        .replace("-", "a")
                    // 'A' sorts before 'a', so every '_' lands before every '-'. For example,
                    // "[-_-]" becomes "aAa", then "Aaa", then "[_--]".
                    sortedBlock = "[${s.toCharArray().sorted().joinToString("")}]"
                    sortedBlock = sortedBlock.replace("A", "_").replace("a", "-")
                }
            }
            sortedBlocks.add(sortedBlock)
        }
        return sortedBlocks
    }

    // Throws when a square or curly brace is opened again before being closed
    @Throws(FormatError::class)
    fun validateFormat(string: String) {
        // Each backslash flips escape, so two in a row cancel out, and an escaped brace never
        // opens a block. For example, "[0[9]]" throws at the second '[', while "\[[0]" passes.
        var escape = false
        var squareBraceOpen = false
        var curlyBraceOpen = false
        for (c in string.toCharArray()) {
            if ('\\' == c) {
                escape = !escape
                continue
            }
            if ('[' == c) {
                if (squareBraceOpen) {
                    throw FormatError()
                }
                squareBraceOpen = !escape
            }
            if (']' == c && !escape) {
                squareBraceOpen = false
            }
            if ('{' == c) {
                if (curlyBraceOpen) {
                    throw FormatError()
                }
                curlyBraceOpen = !escape
            }
            if ('}' == c && !escape) {
                curlyBraceOpen = false
            }
            escape = false
        }
    }

}
