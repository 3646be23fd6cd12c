package app.imaging

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.graphics.createBitmap
import app.media.MediaUtils
import app.core.helpers.AppHelpers
import app.size.Size
import app.size.SizeUtils

/**
 * Converts a Drawable into a Bitmap of a requested config and target size. When the drawable is
 * already a BitmapDrawable with a matching config, and either offset is set or no scaling is
 * needed, its own bitmap is returned without copying. Otherwise the drawable is rendered onto a
 * new bitmap. That bitmap's size is the intrinsic size times a scale factor from
 * MediaUtils.computeScaleFactor. A null or hardware config is always replaced by ARGB_8888, both
 * when matching and when allocating.
 */
object DrawableBitmaps {
    fun drawableToBitmap(
        drawable: Drawable,
        config: Bitmap.Config?,
        targetSize: Size,
        targetDensity: Int,
        offset: Boolean
    ): Bitmap {
        // Fast path: a null or hardware config is compared as ARGB_8888, and the scale factor must
        // be exactly 1.0 unless offset is true.
        if (drawable is android.graphics.drawable.BitmapDrawable) {
            val bitmap = drawable.bitmap
            if (bitmap.config ==
                (if (config == null ||
                    BitmapUtils2.isHardwareConfig(config)
                ) {
                    Bitmap.Config.ARGB_8888
                } else {
                    config
                }) &&
                (offset ||
                MediaUtils.computeScaleFactor(
                    srcWidth = bitmap.width,
                    srcHeight = bitmap.height,
                    dstWidth = if (SizeUtils.allocationSize(targetSize)) {
                        // When SizeUtils.allocationSize(targetSize) is true, the bitmap's own
                        // width and height are the destination, which keeps the factor at 1.0.
                        bitmap.width
                    } else {
                        ImageUtils.dimensionToInt(targetSize.width, targetDensity)
                    },
                    dstHeight = if (SizeUtils.allocationSize(targetSize)) {
                        bitmap.height
                    } else {
                        ImageUtils.dimensionToInt(targetSize.height, targetDensity)
                    },
                    scale = targetDensity,
                ) == 1.0)
            ) {
                return bitmap
            }
        }
        // Drawing happens on the mutated drawable, and its bounds are restored afterwards.
        val mutableDrawable = drawable.mutate()
        // Prefers the bitmap's pixel width over intrinsicWidth. A non-positive value, such as -1
        // for drawables without an intrinsic size, becomes 512.
        val intrinsicWidth = ((mutableDrawable as? android.graphics.drawable.BitmapDrawable)
            ?.bitmap?.width
            ?: mutableDrawable.intrinsicWidth).takeIf { it > 0 }
            ?: 512
        val intrinsicHeight = ((mutableDrawable as? android.graphics.drawable.BitmapDrawable)
            ?.bitmap?.height
            ?: mutableDrawable.intrinsicHeight).takeIf { it > 0 }
            ?: 512
        val scaleFactor = MediaUtils.computeScaleFactor(
            srcWidth = intrinsicWidth,
            srcHeight = intrinsicHeight,
            dstWidth = if (SizeUtils.allocationSize(targetSize)) {
                intrinsicWidth
            } else {
                ImageUtils.dimensionToInt(targetSize.width, targetDensity)
            },
            dstHeight = if (SizeUtils.allocationSize(targetSize)) {
                intrinsicHeight
            } else {
                ImageUtils.dimensionToInt(targetSize.height, targetDensity)
            },
            scale = targetDensity
        )
        // For example, a 200x100 intrinsic size with a factor of 0.5 gives a 100x50 bitmap.
        val width = AppHelpers.roundToIntSafe(intrinsicWidth * scaleFactor)
        val height = AppHelpers.roundToIntSafe(scaleFactor * intrinsicHeight)
        val bitmap = createBitmap(
            width = width,
            height = height,
            config = if (config == null ||
                BitmapUtils2.isHardwareConfig(config)
            ) {
                Bitmap.Config.ARGB_8888
            } else {
                config
            },
        )
        // These bounds are saved because drawing needs bounds that cover the new bitmap, and the
        // caller's bounds are put back afterwards.
        val oldLeft = mutableDrawable.bounds.left
        val oldTop = mutableDrawable.bounds.top
        val oldRight = mutableDrawable.bounds.right
        val oldBottom = mutableDrawable.bounds.bottom
        mutableDrawable.setBounds(
            0,
            0,
            width,
            height
        )
        mutableDrawable.draw(Canvas(bitmap))
        mutableDrawable.setBounds(oldLeft, oldTop, oldRight, oldBottom)
        return bitmap
    }
}
