package app.io

import java.io.EOFException
import java.io.IOException
import java.util.zip.DataFormatException
import java.util.zip.Inflater

/**
 * A source that uses [Inflater] to decompress data read from another source.
 */
class InflaterSource(
    private val upstream: BufferedSource,
    private val inflater: Inflater,
) : Source {
    /**
     * Number of bytes from upstream's head segment handed to the inflater and not yet skipped from
     * upstream. Upstream keeps them buffered until the inflater has consumed them.
     */
    private var bufferBytesHeldByInflater = 0
    private var closed = false

    override fun read(sink: Buffer, byteCount: Long): Long {
        while (true) {
            val bytesRead = readInflated(sink, byteCount)
            if (bytesRead > 0L) return bytesRead
            when {
                inflater.finished() -> return -1L
                inflater.needsDictionary() -> return -1L
            }
            // The inflater needs input but upstream has none left, so the stream ended before the
            // deflate data finished. Otherwise loop to feed more input and retry.
            if (upstream.exhausted()) throw EOFException("source exhausted prematurely")
        }
    }

    /**
     * This inserts bytes into `sink`.
     *
     * @return the number of bytes inserted into `sink`, or 0 if this can make no progress
     *     without more data from [upstream]. Never returns -1.
     */
    @Throws(IOException::class)
    fun readInflated(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }
        if (byteCount == 0L) return 0L

        try {
            // Take bytes from upstream if we need it.
            val tail = sink.writableSegment(1)
            // Output is capped at the room left in the tail segment. For example, a limit of 8000
            // allows at most 192 bytes, even for a larger byteCount.
            val maxBytesToRead = minOf(byteCount, (8192 - tail.limit).toLong()).toInt()
            var bytesInserted: Long
            if (inflater.needsInput() && !upstream.exhausted()) {
                val upstreamSegment = upstream.buffer.head!!
                bufferBytesHeldByInflater = upstreamSegment.limit - upstreamSegment.pos
                inflater.setInput(upstreamSegment.data, upstreamSegment.pos, bufferBytesHeldByInflater)
            }

            // Now we have bytes in the inflater. Ask it to fill our sink buffer.
            bytesInserted = inflater.inflate(
                tail.data, tail.limit, maxBytesToRead,
            ).toLong()

            if (bufferBytesHeldByInflater != 0) {
                // Skip only the bytes the inflater consumed. For example, 500 handed over with 120
                // remaining skips 380 and keeps 120 held.
                val toRelease = bufferBytesHeldByInflater - inflater.remaining
                bufferBytesHeldByInflater -= toRelease
                upstream.skip(toRelease.toLong())
            }

            // If we added bytes, we're done!
            if (bytesInserted > 0L) {
                tail.limit += bytesInserted.toInt()
                sink.size += bytesInserted
                return bytesInserted
            }

            // Nothing was inflated; release the tail segment if it stayed empty.
            if (tail.pos == tail.limit) {
                // Drop the segment writableSegment added, so the sink does not keep an empty tail.
                sink.head = tail.pop()
                SegmentPool.recycle(tail)
            }
        } catch (e: DataFormatException) {
            throw IOException(e)
        }

        return 0L
    }

    override fun timeout(): Timeout = upstream.source.timeout()

    override fun close() {
        if (closed) return
        // Frees the inflater's native memory. The closed guard makes a repeated close a no-op.
        inflater.end()
        closed = true
        upstream.close()
    }
}
