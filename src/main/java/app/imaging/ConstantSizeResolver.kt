package app.imaging

import app.size.Size

/**
 * A SizeResolver that returns the same constant flag for the fixed-size query and for every size
 * check.
 */
class ConstantSizeResolver(val value: Boolean) : SizeResolver {
    override fun checkSize(size: Size): Boolean {
        return value
    }

    override fun isFixedSize(): Boolean {
        return value
    }
}
