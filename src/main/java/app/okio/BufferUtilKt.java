/*
 * Low-level helpers over Okio buffers that walk the circular segment list directly. They compare a
 * byte range across segment boundaries, read a line ending in LF or CRLF at a known index, and
 * match the start of the buffer against an Options trie. HEX_DIGITS holds the sixteen lowercase
 * hex digit bytes in order, so index n gives the digit for n.
 */
package app.okio;

import app.text.CharsetConstants;
import kotlin.jvm.internal.Intrinsics;
import okio.Buffer;
import okio.Options;
import okio.Segment;

public final class BufferUtilKt {
    public static final byte[] HEX_DIGITS;

    static {
        byte[] bytes = "0123456789abcdef".getBytes(CharsetConstants.CHARSET);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        HEX_DIGITS = bytes;
    }

    /**
     * Compares bytes[1] through bytes[bytesLimit - 1] with buffer bytes starting at pos, hopping
     * to the next segment whenever pos reaches a segment's limit. bytes[0] is not compared, and
     * the first mismatch returns false.
     */
    public static final boolean rangeEquals(Segment segment, int pos, byte[] bytes, int bytesLimit) {
        int limit = segment.limit;
        byte[] data = segment.data;
        for (int index = 1; index < bytesLimit; index++) {
            if (pos == limit) {
                segment = segment.next;
                Intrinsics.checkNotNull(segment);
                pos = segment.pos;
                limit = segment.limit;
                data = segment.data;
            }
            if (data[pos] != bytes[index]) {
                return false;
            }
            pos++;
        }
        return true;
    }

    /**
     * limit is expected to be the index of the line's final terminator byte. If the byte before it
     * is 13, the line stops there and both bytes are skipped; for example, "ab\r\n" with limit 3
     * yields "ab" and consumes four bytes. Otherwise limit bytes are read and one is skipped, so
     * limit 0 yields an empty string.
     */
    public static final String readLineStrict(Buffer buffer, long limit) {
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        if (limit > 0L) {
            long lineEnd = limit - 1L;
            if (buffer.getByte(lineEnd) == ((byte) 13)) {
                String line = buffer.readUtf8(lineEnd);
                buffer.skip(2L);
                return line;
            }
        }
        String line = buffer.readUtf8(limit);
        buffer.skip(1L);
        return line;
    }

    /**
     * Walks the options trie across the buffer's segments. Returns the matched option index,
     * -1 when nothing matches, or -2 when the data ends mid-match and selectTruncated is set.
     */
    public static final int selectPrefix(Buffer buffer, Options options, boolean selectTruncated) {
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        Intrinsics.checkNotNullParameter(options, "options");
        Segment head = buffer.head;
        if (head == null) {
            // An empty buffer has no head segment, so nothing can match.
            return !selectTruncated ? -1 : -2;
        }
        int pos = head.pos;
        int limit = head.limit;
        byte[] data = head.data;
        Segment segment = head;
        int prefixIndex = -1;
        int triePos = 0;
        navigate:
        while (true) {
            // Each trie node starts with scanOrSelect, followed by the option index that ends at
            // this node, or -1. The last such index seen is kept as the fallback result.
            int trieIndex = triePos + 1;
            int[] trie = options.trie;
            int scanOrSelect = trie[triePos];
            int nextTrieIndex = trieIndex + 1;
            int possiblePrefixIndex = trie[trieIndex];
            if (possiblePrefixIndex != -1) {
                prefixIndex = possiblePrefixIndex;
            }
            // segment becomes null once the walk has wrapped back to the head, meaning every byte
            // was consumed.
            if (segment == null) {
                break;
            }
            int nextStep;
            int nextPos;
            if (scanOrSelect < 0) {
                // Scan: a run of bytes that must all match.
                int scanLimit = scanOrSelect * -1 + nextTrieIndex;
                // For example, with scanOrSelect = -2 at node 0, the bytes to match sit at trie[2]
                // and trie[3], scanLimit is 4, and the next step is read from trie[4].
                while (true) {
                    nextPos = pos + 1;
                    int byteA = data[pos] & 0xff;
                    int afterByte = nextTrieIndex + 1;
                    if (byteA != trie[nextTrieIndex]) {
                        return prefixIndex;
                    }
                    boolean scanComplete = afterByte == scanLimit;
                    if (nextPos == limit) {
                        Intrinsics.checkNotNull(segment);
                        segment = segment.next;
                        Intrinsics.checkNotNull(segment);
                        nextPos = segment.pos;
                        limit = segment.limit;
                        data = segment.data;
                        // Wrapping to the head means the data ran out. Mid-scan this is a
                        // truncated match; at the scan's end, the node is reached with no data
                        // left.
                        if (segment == head) {
                            if (!scanComplete) {
                                break navigate;
                            }
                            segment = null;
                        }
                    }
                    if (scanComplete) {
                        nextStep = trie[afterByte];
                        break;
                    }
                    pos = nextPos;
                    nextTrieIndex = afterByte;
                }
            } else {
                // Select: pick one of several possible next bytes.
                nextPos = pos + 1;
                int byteB = data[pos] & 0xff;
                // For example, with scanOrSelect = 3 at node 0, the candidate bytes are trie[2..4]
                // and their next steps are trie[5..7], so a match at trie[3] reads trie[6].
                int selectLimit = nextTrieIndex + scanOrSelect;
                while (true) {
                    if (nextTrieIndex == selectLimit) {
                        return prefixIndex;
                    }
                    if (byteB == trie[nextTrieIndex]) {
                        nextStep = trie[nextTrieIndex + scanOrSelect];
                        if (nextPos == limit) {
                            segment = segment.next;
                            Intrinsics.checkNotNull(segment);
                            nextPos = segment.pos;
                            limit = segment.limit;
                            data = segment.data;
                            if (segment == head) {
                                segment = null;
                            }
                        }
                        break;
                    }
                    nextTrieIndex++;
                }
            }
            // A non-negative step is a final option index; a negative one is the negated trie
            // position of the next node.
            if (nextStep >= 0) {
                return nextStep;
            }
            triePos = -nextStep;
            pos = nextPos;
        }
        // Reached when the data ran out mid-match. Without selectTruncated, the longest option
        // already matched is returned.
        if (selectTruncated) {
            return -2;
        }
        return prefixIndex;
    }
}
