package app.io.files

import java.io.File
import java.util.ArrayDeque

/**
 * Walks the file tree under [start] bottom-up: the entries of a directory come before the directory itself.
 */
class FileWalker(
    private val start: File,
) : Sequence<File> {
    private val direction = FileWalkDirection.BOTTOM_UP

    private val maxDepth = Int.MAX_VALUE

    override fun iterator(): Iterator<File> = WalkIterator()

    /**
     * Traversal state lives in each iterator, so every iteration walks the tree afresh.
     */
    private inner class WalkIterator : AbstractIterator<File>() {
        // Stack of nodes being traversed; the top one yields the next file
        private val stack = ArrayDeque<WalkNode>()

        // A start that is neither a directory nor a file, such as a missing path, yields an empty
        // sequence.
        init {
            if (start.isDirectory) {
                stack.push(createNode(start))
            } else if (start.isFile) {
                stack.push(FileWalkNode(start))
            } else {
                done()
            }
        }

        private fun createNode(file: File) =
            when (direction) {
                FileWalkDirection.TOP_DOWN -> PreOrderDirNode(file)
                FileWalkDirection.BOTTOM_UP -> PostOrderDirNode(file)
            }

        override fun computeNext() {
            val nextFile = gotoNext()
            if (nextFile != null) {
                setNext(nextFile)
            } else {
                done()
            }
        }

        // Pops exhausted nodes and descends into subdirectories until there is a file to yield.
        // Null means the whole walk is over.
        private tailrec fun gotoNext(): File? {
            // Take next item from the stack head
            val topNode = stack.peek() ?: return null

            val file = topNode.nextFile()

            // A directory node also returns its own root. That root must be yielded, not pushed as
            // a new node, or the walk would never finish.
            return if (file == null) {
                // There is nothing more on the given level
                stack.pop()
                gotoNext()
            } else if (file == topNode.root || !file.isDirectory || stack.size >= maxDepth) {
                // Return the node's own root, a plain file, or a directory at the depth limit
                file
            } else {
                stack.push(createNode(file))
                gotoNext()
            }
        }

        // Yields root first, then its entries. root is only listed after root itself has been
        // returned.
        private inner class PreOrderDirNode(
            rootDir: File,
        ) : DirectoryWalkNode(rootDir) {
            private var files: Array<File>? = null
            private var visited = false
            private var fileIndex = 0

            override fun nextFile(): File? =
                if (!visited) {
                    visited = true
                    root
                } else if (files != null && fileIndex < files!!.size) {
                    files!![fileIndex++]
                } else if (files == null) {
                    val rootFiles =
                        root.listFiles()
                    files = rootFiles
                    if (rootFiles == null || rootFiles.isEmpty()) null else files!![fileIndex++]
                } else {
                    null
                }
        }

        private inner class FileWalkNode(
            rootFile: File,
        ) : WalkNode(rootFile) {
            private var visited = false

            override fun nextFile(): File? =
                if (visited) {
                    null
                } else {
                    visited = true
                    root
                }
        }

        // Yields the listed entries first, then root. For d holding a and b, the order is a, b, d.
        private inner class PostOrderDirNode(
            rootDir: File,
        ) : DirectoryWalkNode(rootDir) {
            private var files: Array<File>? = null
            private var fileIndex = 0
            private var filesListed = false
            private var rootVisited = false

            override fun nextFile(): File? {
                // Lists at most once. A null listing is not retried, so only root is yielded.
                if (!filesListed && files == null) {
                    files = root.listFiles()
                    if (files == null) {
                        filesListed = true
                    }
                }
                return if (files != null && fileIndex < files!!.size) {
                    files!![fileIndex++]
                } else if (!rootVisited) {
                    rootVisited = true
                    root
                } else {
                    null
                }
            }
        }
    }

    private abstract class WalkNode(
        val root: File,
    ) {
        /**
         * Returns the next [File] for this traversal step.
         * If returns `null` the current walk node is exhausted and any subsequent calls to [nextFile]
         * do not matter and should not be performed.
         */
        abstract fun nextFile(): File?
    }

    private abstract class DirectoryWalkNode(
        rootDir: File,
    ) : WalkNode(rootDir)
}
