package app.text

import app.sequences.Sequence

/**
 * A [Sequence] that returns the ranges of substrings of the original string that are *delimited* by the matches
 * found by [getNextMatch].
 *
 * The substrings are returned in the order of occurrence in the original string.
 *
 * Delimiters themselves are ignored. When [limit] is positive, at most [limit] ranges are returned and the last one
 * spans the rest of the string.
 *
 * The clients can call `.map { input.substring(it) }` or `.map(input::substring)` so that resulting
 * sequence consists of substrings of the original string.
 */
private class DelimitedRangesSequence(
    private val input: CharSequence,
    private val start: Int,
    private val limit: Int,
    private val getNextMatch: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {

    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        // State of the lookahead: -1 means the next range is not computed yet, 0 means the
        // sequence is exhausted, and 1 means nextItem holds the next range.
        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        // Start is clamped into 0..length, so an out-of-range start begins at an end of the input
        // instead of failing.
        var currentStartIndex: Int = start.coerceIn(0, input.length)
        var nextSearchIndex: Int = currentStartIndex
        var nextItem: IntRange? = null
        var counter: Int = 0

        private fun calculateNext() {
            // A negative search index means the last range was already produced.
            if (nextSearchIndex < 0) {
                nextState = 0
                nextItem = null
            } else {
                // Once limit ranges are counted, the last one spans the rest of the input. The
                // search index passes length only after a zero-length match at the end, which
                // leaves a final empty range.
                if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
                    nextItem = currentStartIndex..input.lastIndex
                    nextSearchIndex = -1
                } else {
                    val match = getNextMatch(input, nextSearchIndex)
                    if (match == null) {
                        nextItem = currentStartIndex..input.lastIndex
                        nextSearchIndex = -1
                    } else {
                        val (index, length) = match
                        // For "a,b" with "," found at 1 (length 1), this yields 0..0 and the next
                        // range starts at 2.
                        nextItem = currentStartIndex until index
                        currentStartIndex = index + length
                        // After a zero-length match the search moves one char ahead so the same
                        // empty match is not found again forever.
                        nextSearchIndex = currentStartIndex + if (length == 0) 1 else 0
                    }
                }
                nextState = 1
            }
        }

        override fun next(): IntRange {
            if (nextState == -1)
                calculateNext()

            if (nextState == 0)
                throw NoSuchElementException()
            // State 1 always comes with nextItem set by calculateNext.
            val result = nextItem as IntRange

            nextItem = null
            // Resetting forces the following hasNext or next call to compute a fresh range.
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calculateNext()
            return nextState == 1
        }
    }
}
