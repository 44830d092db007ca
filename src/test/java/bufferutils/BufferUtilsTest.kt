/*
 * Checks okio Buffer line reading with LF and CRLF endings, and how Options.select matches.
 */
package bufferutils

import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import okio.Options
import org.junit.Assert.assertEquals
import org.junit.Test

class BufferUtilsTest {
    @Test
    fun readUtf8LineDropsLfAndCrLf() {
        val buffer = Buffer().writeUtf8("first\r\nsecond\nrest")
        // Given the index of "\n", the call returns the text before it without a trailing "\r" and
        // consumes the newline, so the next search finds the second line.
        assertEquals("first", buffer.readUtf8Line(buffer.indexOf('\n'.code.toByte())))
        assertEquals("second", buffer.readUtf8Line(buffer.indexOf('\n'.code.toByte())))
        assertEquals("rest", buffer.readUtf8())
    }

    @Test
    fun selectFullMatchPrefixAndTruncated() {
        val options = Options.of("GET /".encodeUtf8(), "GET".encodeUtf8(), "POST".encodeUtf8())
        assertEquals(2, Buffer().writeUtf8("POST").select(options, false))
        assertEquals(0, Buffer().writeUtf8("GET /index").select(options, false))
        assertEquals(1, Buffer().writeUtf8("GET?").select(options, false))
        assertEquals(-1, Buffer().writeUtf8("PUT").select(options, false))
        // "GET " could still grow into "GET /", so with truncation allowed select returns -2
        // instead of settling on "GET".
        assertEquals(-2, Buffer().writeUtf8("GET ").select(options, true))
        assertEquals(1, Buffer().writeUtf8("GET ").select(options, false))
        assertEquals(-2, Buffer().select(options, true))
    }
}
