/*
 * Sealed column spec for lazy grids: Fixed compares and hashes by its column count, while Adaptive
 * instances all share one hash value.
 */
package widget.lazy

import unit.Dimension

public sealed class GridCells {
    /**
     * Creates a grid with fixed number of [columnCount].
     */
    public class Fixed(
        public val columnCount: Int
    ) : GridCells() {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            // Rejects null and any other GridCells subclass; Fixed(3) equals Fixed(3) with hash 3,
            // but not Fixed(4).
            if (javaClass != other?.javaClass) {
                return false
            }

            return columnCount == (other as Fixed).columnCount
        }

        override fun hashCode(): Int = columnCount
    }

    public class Adaptive : GridCells() {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (javaClass != other?.javaClass) {
                return false
            }

            // both minimum sizes are zero
            return Dimension.equal(0f, 0f)
        }

        /**
         * Constant hash, so every Adaptive instance lands in the same bucket.
         */
        override fun hashCode(): Int = 0f.hashCode()
    }
}
