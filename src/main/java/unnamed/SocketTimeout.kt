/*
 * When the timeout fires, closes the socket so that blocked I/O on it fails. Timeouts are reported
 * as SocketTimeoutException, keeping any underlying cause.
 */
package unnamed

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level
import okio.AsyncTimeout as TimeoutWatchdog

class SocketTimeout(val socket: Socket) : TimeoutWatchdog() {

    override fun newTimeoutException(cause: IOException?): IOException {
        val ioe = SocketTimeoutException("timeout")
        if (cause != null) {
            ioe.initCause(cause)
        }
        return ioe
    }

    override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
            IoLogging.logger().log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            // An AssertionError is rethrown unless SocketErrors classes it as ignorable; ignorable
            // ones are only logged.
            if (!SocketErrors.isIgnorable(e)) throw e
            IoLogging.logger().log(Level.WARNING, "Failed to close timed out socket $socket", e)
        }
    }
}
