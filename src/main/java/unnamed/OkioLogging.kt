/*
 * Gives the logger named okio.Okio and tells which socket-close AssertionErrors can be ignored.
 */
package unnamed

import java.util.logging.Logger

// What SocketTimeout calls of okio's internal helpers.

internal object IoLogging {
    fun logger(): Logger = Logger.getLogger("okio.Okio")
}

/**
 * The check needs both a cause and the message text; a null message gives false.
 */
internal object SocketErrors {
    /** Android's socket close can throw this AssertionError; it is logged, not rethrown. */
    fun isIgnorable(e: AssertionError): Boolean = e.cause != null && e.message?.contains("getsockname failed") == true
}
