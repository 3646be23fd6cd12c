package anr.bgcheck

import kotlin.sequences.SequenceScope

internal class ThreadBlockBuilder {
    /**
     * Filled by LineAppender and emptied by flushBlock.
     */
    val threadBlockBuilder = StringBuilder()

    /**
     * A blank line closes a thread block: the buffered block is yielded as a string,
     * then the buffer is cleared.
     */
    suspend fun SequenceScope<String>.flushBlock(line: String) {
        if (line.isBlank()) {
            yield(threadBlockBuilder.toString())
            // Clearing only after the yield hands the block out intact.
            threadBlockBuilder.clear()
        }
    }
}
