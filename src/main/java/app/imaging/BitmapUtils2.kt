package app.imaging

import android.graphics.Bitmap
import android.os.Build
import android.os.Build.VERSION.SDK_INT

/**
 * Get the size in bytes of the [Bitmap] data buffer.
 */
internal fun Bitmap.allocationSize(): Int {
    // A recycled bitmap throws IllegalStateException here instead of returning a size.
    check(!isRecycled) {
        "Cannot obtain size for recycled bitmap: $this [$width x $height] + $config"
    }

    // Any exception from allocationByteCount falls through to the estimate below. Example: a 100 x
    // 50 RGB_565 bitmap gives 10,000 bytes.
    try {
        return allocationByteCount
    } catch (e: Exception) {
        // Do nothing.
    }

    // Fall back to computing the size from the dimensions and the bytes per pixel of the config.
    return width * height * when (config) {
        Bitmap.Config.ALPHA_8 -> 1 // A
        Bitmap.Config.RGB_565 -> 2 // R + G + B = 5 + 6 + 5 = 16 bits
        Bitmap.Config.ARGB_4444 -> 2 // A + R + G + B = 4 + 4 + 4 + 4 = 16 bits
        else -> when {
            // RGBA_F16 exists only from API 26, so the SDK check comes first.
            SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.RGBA_F16 -> 8 // R + G + B + A = 16 + 16 + 16 + 16 = 64 bits
            else -> 4 // R + G + B + A = 8 + 8 + 8 + 8 = 32 bits
        }
    }
}

/**
 * Always false below API 26 or for a null config.
 */
internal fun Bitmap.Config?.isHardware() = SDK_INT >= Build.VERSION_CODES.O && this == Bitmap.Config.HARDWARE
