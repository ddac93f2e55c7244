/*
 * Wraps an InputStream as a source that reads directly into the tail segment of a Buffer, checking
 * the timeout before each read.
 */
package unnamed

import java.io.IOException
import java.io.InputStream

/**
* Reads bytes from an [InputStream] into a [Buffer].
*/
internal class RealSource constructor(
    private val input: InputStream,
    private val timeout: Timeout,
) : ResponseBody2 {
    @Throws(IOException::class)
    override fun read(
        sink: Buffer,
        byteCount: Long,
    ): Long {
        if (byteCount == 0L) return 0
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }

        try {
            timeout.throwIfReached()
            val tail = sink.writableSegment(1)
            // The copy is capped by the room left in the tail. With limit 8000 and byteCount 1000,
            // only 192 bytes are requested.
            val maxToCopy = minOf(byteCount, (8192 - tail.limit).toLong()).toInt()
            val bytesRead = input.read(tail.data, tail.limit, maxToCopy)
            if (bytesRead == -1) {
                if (tail.pos == tail.limit) {
                    // We allocated a tail segment, but didn't end up needing it. Recycle!
                    sink.head = tail.pop()
                    SegmentPool.recycle(tail)
                }
                return -1
            }
            // The segment limit and the buffer size advance together, so the buffer's size stays
            // in step with its segments.
            tail.limit += bytesRead
            sink.setSize(sink.size + bytesRead)
            return bytesRead.toLong()
        } catch (e: AssertionError) {
            // Only an error matched by isAndroidGetsocknameError becomes an IOException; any other
            // AssertionError is rethrown unchanged.
            if (e.isAndroidGetsocknameError) throw IOException(e)
            throw e
        }
    }

    override fun close() = input.close()

    override fun timeout(): Timeout = timeout

    override fun toString() = "source($input)"
}
