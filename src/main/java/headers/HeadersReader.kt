/*
 * Parses HTTP header lines into Headers until it reaches a blank line, under a 256 KiB budget that
 * all readLine calls share.
 */
package headers

import okhttp3.Headers
import okhttp3.internal.Internal
import okio.BufferedSource

internal class HeadersReader constructor(private val source: BufferedSource) {
    private var headerLimit: Long = HEADER_LIMIT

    fun readHeaders(): Headers {
        val result = Headers.Builder()
        while (true) {
            val line = readLine()
            if (line.isEmpty()) break
            Internal.instance.addLenient(result, line)
        }
        return result.build()
    }

    fun readLine(): String {
        val line = source.readUtf8LineStrict(headerLimit)
        // Each read lowers the limit for the next one; readUtf8LineStrict throws EOFException if
        // no newline appears within the remaining limit.
        headerLimit -= line.length
        return line
    }

    companion object {
        private const val HEADER_LIMIT = 256L * 1024
    }
}
