/*
 * Defines callbacks for HTTP/2 frames on a stream: resets, request headers, response headers, and
 * data read from a BufferedSource. A shared no-op instance serves callers that need a listener but
 * do not act on frames.
 */
package app.transport.http2

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okio.BufferedSource

interface FrameListener {

    fun onRstStream(streamId: Int, errorCode: ErrorCode)

    fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>) : Boolean

    fun onResponseHeaders(streamId: Int, responseHeaders: List<Header>, inFinished: Boolean) : Boolean

    /**
     * The no-op version skips exactly byteCount bytes from source, so that data is consumed
     * without being read.
     */
    fun onData(streamId: Int, source: BufferedSource, byteCount: Int, inFinished: Boolean) : Boolean

    companion object {
        @JvmField
        val noOpListener: FrameListener = NoOpFrameListener()
    }

    /**
     * A [FrameListener] that ignores every frame, skips any incoming data
     * and always returns true.
     */
    private class NoOpFrameListener : FrameListener {

        override fun onRstStream(streamId: Int, errorCode: ErrorCode) {
        }

        override fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean {
            return true
        }

        override fun onResponseHeaders(streamId: Int, responseHeaders: List<Header>, inFinished: Boolean): Boolean {
            return true
        }

        override fun onData(streamId: Int, source: BufferedSource, byteCount: Int, inFinished: Boolean): Boolean {
            source.skip(byteCount.toLong())
            return true
        }
    }
}
