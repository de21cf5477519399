package app.compression

import okio.Buffer
import okio.InflaterSource
import java.io.Closeable
import java.util.zip.Inflater

internal class MessageInflater(
    /** Set to true to reset the inflater before every message. Set to false to reuse the compression context. */
    private val noContextTakeover: Boolean
) : Closeable {
    private val buffer = Buffer()
    private val inflater = Inflater(true)
    private val inflaterSource = InflaterSource(buffer, inflater)

    fun decompress(buffer: Buffer) {
        require(this.buffer.size == 0L)

        if (noContextTakeover) {
            // Completely reset the inflater.
            inflater.reset()
        }

        // This drains the caller's buffer, which then receives the inflated bytes.
        this.buffer.writeAll(buffer)
        // Append the 00 00 ff ff tail.
        this.buffer.writeInt(0x0000FFFF)
        // bytesRead counts across messages when the context is kept, so the target adds the prior
        // total.
        val totalBytesToRead = inflater.bytesRead + this.buffer.size
        do {
            inflaterSource.read(buffer, Long.MAX_VALUE)
        } while (inflater.bytesRead < totalBytesToRead)
    }

    override fun close() = inflaterSource.close()
}
