/*
 * Wraps an okio Timeout and forwards every deadline and timeout read or change to a delegate. The
 * object handed out stays the same while the Timeout behind it can be swapped with setDelegate,
 * which returns the wrapper so calls can be chained.
 */
package unnamed

import java.util.concurrent.TimeUnit
import okio.Timeout

open class ForwardingTimeout(delegate: Timeout) : Timeout() {

    @get:JvmName("delegate")
    var delegate: Timeout
        private set

    fun setDelegate(delegate: Timeout): ForwardingTimeout {
        this.delegate = delegate
        return this
    }

    override fun hasDeadline(): Boolean {
        return delegate.hasDeadline()
    }

    override fun timeoutNanos(): Long {
        return delegate.timeoutNanos()
    }

    /**
     * The result is whatever the delegate returns, not this wrapper, so further calls chained on
     * it go straight to the delegate. The deadline and clear methods below return their result the
     * same way.
     */
    override fun timeout(timeout: Long, unit: TimeUnit): Timeout {
        return delegate.timeout(timeout, unit)
    }

    override fun deadlineNanoTime(deadlineNanoTime: Long): Timeout {
        return delegate.deadlineNanoTime(deadlineNanoTime)
    }

    override fun clearDeadline(): Timeout {
        return delegate.clearDeadline()
    }

    override fun clearTimeout(): Timeout {
        return delegate.clearTimeout()
    }

    @Throws(java.io.IOException::class)
    override fun throwIfReached() {
        delegate.throwIfReached()
    }

    init {
        this.delegate = delegate
    }
}
