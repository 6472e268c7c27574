package headers

import dh.e_2
import og.u_2

internal class HeadersReader constructor(private val source: e_2) {
    private var headerLimit: Long = HEADER_LIMIT

    fun readHeaders(): u_2 {
        val result = u_2.a_2()
        while (true) {
            val line = readLine()
            // An empty line ends the header block and is not added to the result.
            if (line.isEmpty()) break
            result.c(line)
        }
        return result.e()
    }

    fun readLine(): String {
        val line = source.H(headerLimit)
        // The limit is shared by every line and never reset, so it caps 262144 characters in
        // total.
        headerLimit -= line.length
        return line
    }

    companion object {
        private const val HEADER_LIMIT = 256L * 1024
    }
}
