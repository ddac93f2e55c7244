/*
 * Maps an angle in degrees to a direction; shared boundaries go to the earlier branch, so 45.0 is
 * RIGHT, and values outside 0..360 give NOT_DETECTED.
 */
package unnamed

enum class Direction {
    NOT_DETECTED,
    UP,
    DOWN,
    LEFT,
    RIGHT;

    companion object {
        fun fromAngle(angle: Double): Direction {

            return when {
                angle in 0.0..45.0 -> RIGHT
                angle in 45.0..135.0 -> UP
                angle in 135.0..225.0 -> LEFT
                angle in 225.0..315.0 -> DOWN
                angle in 315.0..360.0 -> RIGHT
                else -> NOT_DETECTED
            }
        }
    }
}
