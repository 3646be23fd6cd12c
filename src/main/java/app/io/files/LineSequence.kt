/*
 * Exposes a BufferedReader's lines as a lazy sequence. Each line is read only when hasNext finds
 * none buffered, and every iterator shares the one reader, so a second iteration continues where
 * the first stopped.
 */
package app.io.files

import java.io.BufferedReader

class LineSequence(
    private val reader: BufferedReader,
) : Sequence<String> {
    override fun iterator() =
        object : Iterator<String> {
            private var nextLine: String? = null
            private var eof = false

            override fun hasNext(): Boolean {
                if (nextLine == null && !eof) {
                    nextLine = reader.readLine()
                    // Once readLine returns null, the eof flag stops any further reads.
                    if (nextLine == null) eof = true
                }
                return nextLine != null
            }

            override fun next(): String {
                if (!hasNext()) throw NoSuchElementException()
                val answer = nextLine
                // Clearing the buffer makes the next hasNext read a fresh line.
                nextLine = null
                return answer!!
            }
        }
}
