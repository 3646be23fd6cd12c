/*
 * Successful image result that carries the drawable, the originating request and decode metadata.
 * Equality compares all seven properties, so two results are equal only when every field matches.
 */
package app.imagerequest

import android.graphics.drawable.Drawable
import app.imagesource.DataSource

class SuccessResult(
        override val drawable: Drawable,
        override val request: ImageRequest,
        val sampleSize: Int,
        val dataSource: DataSource?,
        val memoryCacheKey: String?,
        val isPlaceholderCached: Boolean,
        val isSampled: Boolean
) : ImageResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SuccessResult &&
                drawable == other.drawable &&
                request == other.request &&
                sampleSize == other.sampleSize &&
                dataSource == other.dataSource &&
                memoryCacheKey == other.memoryCacheKey &&
                isPlaceholderCached == other.isPlaceholderCached &&
                isSampled == other.isSampled
    }

    /**
     * Uses the usual multiply-by-31 fold over the same fields as equals, with null fields adding
     * 0. This keeps equal results at equal hash codes.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + sampleSize
        result = 31 * result + (dataSource?.hashCode() ?: 0)
        result = 31 * result + (memoryCacheKey?.hashCode() ?: 0)
        result = 31 * result + isPlaceholderCached.hashCode()
        result = 31 * result + isSampled.hashCode()
        return result
    }
}
