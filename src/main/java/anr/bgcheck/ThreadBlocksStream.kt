/*
 * Turns a stream into thread-block strings: kept lines pass through a LineAppender that shares the
 * builder's buffer, and each blank line reaching flushBlock yields that buffer and clears it.
 */
package anr.bgcheck

import java.io.InputStream
import kotlin.sequences.SequenceScope

private class ThreadBlocksStream(
    private val stream: InputStream,
    private val blockBuilder: ThreadBlockBuilder
) {

    suspend operator fun SequenceScope<String>.invoke() {
        // Closing the reader when use ends also closes the stream.
        stream.bufferedReader().use {
            it.lineSequence()
                .dropWhile(NonThreadLineFilter)
                .takeWhile(EndMarkerLineFilter)
                .filter(ThreadsLineFilter)
                .map(LineAppender(blockBuilder.threadBlockBuilder))
                .forEach { line -> with(blockBuilder) { flushBlock(line) } }
        }
    }
}
