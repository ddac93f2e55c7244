/*
 * Watches one touch gesture and reports its direction at most once through the callback. A down
 * event records the start point. The first move that travels farther than the system touch slop
 * marks the gesture as a swipe and reports the direction of the angle from start to current point.
 * An up or cancel without a swipe reports NOT_DETECTED, then resets the state for the next
 * gesture.
 */
package unnamed

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.atan2
import kotlin.math.sqrt

class SwipeDirectionDetector(
    context: Context,
    private val onDirectionDetected: (Direction) -> Unit
) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var startX: Float = 0.0F
    private var startY: Float = 0.0F

    private var swiping = false

    fun onTouchEvent(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // The swiping flag stops further reports during the same gesture.
                if (!swiping && distanceFromStart(event) > touchSlop) {
                    swiping = true
                    onDirectionDetected(detectDirection(startX, startY, event.x, event.y))
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!swiping) onDirectionDetected(Direction.NOT_DETECTED)

                startX = 0.0F
                startY = 0.0F
                swiping = false
            }
        }
    }

    fun detectDirection(
        downX: Float,
        downY: Float,
        currentX: Float,
        currentY: Float
    ): Direction {
        val angle = calculateAngle(downX, downY, currentX, currentY)
        return Direction.fromAngle(angle)
    }

    fun calculateAngle(x1: Float, y1: Float, x2: Float, y2: Float): Double {
        // Screen y grows downward, so it is flipped to make upward positive.
        val rad = atan2((y1 - y2).toDouble(), (x2 - x1).toDouble()) + Math.PI
        // The result lies in 0 up to 360 degrees, counterclockwise from right. Moving 10 px right:
        // atan2(0,10)=0, plus π gives 180 degrees, then 360 % 360 = 0. Moving 10 px up:
        // atan2(10,0)=90 degrees, giving 270+180 = 450 % 360 = 90.
        return (rad * 180 / Math.PI + 180) % 360
    }

    fun distanceFromStart(ev: MotionEvent): Float {
        // Only the first pointer is measured.
        val x = ev.getX(0) - startX
        val y = ev.getY(0) - startY

        return sqrt((x * x + y * y)).toFloat()
    }
}
