package app.compression

import okio.Buffer
import okio.ByteString
import okio.DeflaterSink
import java.io.Closeable
import java.util.zip.Deflater

internal class MessageDeflater(
    /** Set to true to reset the deflater before every message. Set to false to reuse the compression context. */
    private val noContextTakeover: Boolean
) : Closeable {
    private val buffer = Buffer()
    /**
     * Passing true selects raw deflate with no zlib header or checksum, matching Inflater(true) in
     * MessageInflater.
     */
    private val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)
    private val deflaterSink = DeflaterSink(buffer, deflater)

    fun compress(buffer: Buffer) {
        // Each call drains this buffer into the caller's buffer, so it must be empty on entry. The
        // parameter shadows the field.
        require(this.buffer.size == 0L)

        if (noContextTakeover) {
            deflater.reset()
        }

        // Compress the data.
        deflaterSink.write(buffer, buffer.size)
        // This flush leaves the output ending in an empty stored block whose trailer the receiver
        // appends back.
        deflaterSink.flush()

        // Drop the last 4 bytes only if the data ends with the byte string 000000ffff.
        if (endsWithTail(this.buffer, TAIL)) {
            this.buffer.readAndWriteUnsafe().use { cursor ->
                cursor.resizeBuffer(this.buffer.size - 4)
            }
        } else {
            // Otherwise append a zero byte.
            this.buffer.writeByte(0x00)
        }

        buffer.write(this.buffer, this.buffer.size)
    }

    private fun endsWithTail(buffer: Buffer, suffix: ByteString): Boolean {
        return buffer.rangeEquals(buffer.size - suffix.size, suffix)
    }

    override fun close() = deflaterSink.close()
}
