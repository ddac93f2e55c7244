// Stands in for RedMadRobot input-mask-android's mask compiler (not served by any registry): only
// its FormatError, which unnamed/MaskFormatter throws for a malformed mask.
package com.redmadrobot.inputmask.helper

class Compiler {
    class FormatError : Exception()
}
