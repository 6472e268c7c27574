/*
 * Unit tests for reading HTTP/2 input: how Settings2.merge folds a peer's settings into local
 * ones, that the no-op FrameListener consumes a data frame's payload, and how HeadersReader stops
 * at the blank line and limits the total size of the header lines.
 */
package app.transport.http2

import headers.HeadersReader
import okhttp3.internal.Internal
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.EOFException

class Http2ReadingTest {

    @Test
    fun mergeTakesOnlyTheSettingsTheOtherSideSent() {
        val local = Settings2().set(4, 100).set(5, 65535)
        // After the merge, the test expects local id 4's value 100 to stay, the peer's 1 shl 20
        // and 16384 to be taken, and a size of 3.
        val peer = Settings2().set(5, 1 shl 20).set(7, 16384).set(12, 1)

        local.merge(peer)

        assertEquals(100, local.maxConcurrentStreams)
        assertEquals(1 shl 20, local.getInitialWindowSize(0))
        assertEquals(16384, local.maxFrameSize)
        assertEquals(3, local.size())
        assertEquals(0xffff, Settings2().maxFrameSize)
    }

    @Test
    fun noOpListenerSkipsTheFramePayload() {
        val source = Buffer().writeUtf8("payloadNEXT")
        // A length of 7 covers exactly "payload", so once the listener skips it only "NEXT"
        // remains in the buffer.
        FrameListener.noOpListener.onData(1, source, 7, false)
        assertEquals("NEXT", source.readUtf8())
    }

    @Test
    fun headersEndAtTheBlankLineAndShareOneLimit() {
        Internal.initializeInstanceForTests()
        val source = Buffer().writeUtf8("Content-Type: text/plain\r\n:authority: host\r\n\r\nbody")
        val headers = HeadersReader(source).readHeaders()
        assertEquals("text/plain", headers["Content-Type"])
        assertEquals(2, headers.size())
        // Reading stops after the blank line and leaves the body in the source.
        assertEquals("body", source.readUtf8())

        // Each value is 150 KiB; the two lines together pass one limit shared by every line, so
        // reading must end in EOFException.
        val long = "a".repeat(150 * 1024)
        val tooLong = Buffer().writeUtf8("X: $long\r\nY: $long\r\n\r\n")
        try {
            HeadersReader(tooLong).readHeaders()
            throw AssertionError("the second line passes the shared limit")
        } catch (expected: EOFException) {
        }
    }
}
