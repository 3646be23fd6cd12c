/*
 * Declares two boolean queries: whether the size is fixed, and a check against one Size.
 */
package app.imaging

import app.size.Size

interface SizeResolver {


    fun isFixedSize(): Boolean

    fun checkSize(size: Size): Boolean
}
