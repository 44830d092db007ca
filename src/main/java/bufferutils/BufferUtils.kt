// Buffer.head, Segment and Options.trie are internal to okio.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package bufferutils

import java.io.EOFException
import kotlin.text.Charsets
import okio.Buffer
import okio.Options
import okio.Segment

@JvmField
val HEX_DIGIT_BYTES = "0123456789abcdef".toByteArray(Charsets.UTF_8)

/**
 * newline is the index of the '\n'. A preceding '\r' is dropped too, e.g. "ab\r\n" with newline 3
 * reads 2 bytes, "ab", and skips 2.
 */
@Throws(EOFException::class)
 fun Buffer.readUtf8Line(newline: Long): String {
  return when {
    newline > 0 && this[newline - 1] == '\r'.toByte() -> {
      // Read everything until '\r\n', then skip the '\r\n'.
      val result = readUtf8(newline - 1L)
      skip(2L)
      result
    }
    else -> {
      // Read everything until '\n', then skip the '\n'.
      val result = readUtf8(newline)
      skip(1L) // Skip the '\n'.
      result
    }
  }
}

 /**
  * Walks the options trie over the buffered bytes. Returns the matched option index, or the
  * longest matched prefix's index on mismatch, or SELECT_TRUNCATED/SELECT_EOF when data runs out.
  */
 fun Buffer.select(options: Options, selectTruncated: Boolean): Int {
  // No head means the buffer is empty.
  val head = this.head ?: return when (selectTruncated) {
    true -> SELECT_TRUNCATED
    false -> SELECT_EOF
  }

  var s: Segment? = head
  var prefixIndex = -1
  var segment = head.data
  var pos = head.pos
  var limit = head.limit

  val trie = options.trie
  var triePos = 0

  outer@ while (true) {
    // Each trie node begins with a pair: negative scan length or positive choice count, then an
    // option index if a prefix ends here, else -1.
    val selectChoiceOrDigit = trie[triePos++]
    val possiblySelectChoice = trie[triePos++]
    if (possiblySelectChoice != -1) {
      prefixIndex = possiblySelectChoice
    }

    if (s == null) {
      break
    }

    var selectCandidate = -1
    if (selectChoiceOrDigit < 0) {
      // Scan: each byte must match the next trie entry in turn.
      val trieLimit = triePos + -selectChoiceOrDigit
      while (true) {
        val b = segment[pos++].toInt() and 0xff
        if (b != trie[triePos++]) return prefixIndex // Failed match: no selection possible

        val scanComplete = triePos == trieLimit
        if (pos == limit) {
          s = s!!.next!!
          pos = s.pos
          segment = s.data
          limit = s.limit
          // Segments form a ring, so returning to head means every byte has been consumed.
          if (s === head) {
            if (!scanComplete) break@outer // Out of data
            s = null
          }
        }

        if (scanComplete) {
          selectCandidate = trie[triePos]
          break
        }
      }
    } else {
      // Select: the byte picks one of the listed choices.
      val b = segment[pos++].toInt() and 0xff
      val selectLimit = triePos + selectChoiceOrDigit
      while (true) {
        if (triePos == selectLimit) return prefixIndex
        if (b == trie[triePos]) {
          selectCandidate = trie[triePos + selectChoiceOrDigit]
          if (pos == limit) {
            s = s!!.next!!
            pos = s.pos
            segment = s.data
            limit = s.limit
            if (s === head) {
              s = null
            }
          }
          break
        }
        triePos++
      }
    }

    // A non-negative entry is an option index. A negative one is the negated offset of the next
    // trie node.
    if (selectCandidate >= 0) return selectCandidate
    triePos = -selectCandidate
  }

  // Data ended partway through the trie.
  if (selectTruncated) return SELECT_TRUNCATED
  return prefixIndex
}


private val SELECT_EOF = -1
private val SELECT_TRUNCATED = -2
