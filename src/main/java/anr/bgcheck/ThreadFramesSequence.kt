package anr.bgcheck

import java.util.regex.Pattern
import kotlin.sequences.SequenceScope

/**
 * Sequence of the stack frames found in a thread object's text.
 */
private class ThreadFramesSequence(private val threadObject: ThreadObject) {

    /**
     * For each frame line found in the thread block, it yields a pair with the formatted frame
     * and the location inside its parentheses; failures while matching are swallowed.
     */
    suspend operator fun SequenceScope<Pair<String, String>>.invoke() {
        // Example: "  at a.B.c(B.kt:12)" gives group 1 "a.B.c(B.kt:12)" and group 2 "B.kt:12".
        val threadFrame = Pattern.compile(" {2}at (.*\\((.*)\\))", 0).matcher(threadObject.threadBlock)
        // Any exception ends the sequence early without surfacing.
        runCatching {
            while (threadFrame.find()) {
                yield(Pair(String.format("\t at %s\n", threadFrame.group(1)), threadFrame.group(2)))
            }
        }
    }
}
