package app.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.braze.support.BrazeLogger.Priority.E
import com.braze.support.BrazeLogger.brazelog

import java.io.File

/**
 * Manages [Bitmap]s disk cache.
 */
internal class DiskBitmapCache(cacheDir: File, appVersion: Int, valueCount: Int, maxSize: Long) {
    private val diskCache: DiskLruCache = DiskLruCache.open(cacheDir, appVersion, valueCount, maxSize)

    // Uses the hash code of the original key as the disk key
    private fun hashKey(key: String): String {
        // Different keys with the same hash code share one disk entry, so one bitmap can overwrite
        // another's.
        return key.hashCode().toString()
    }

    /**
     * Stores the [Bitmap] in the disk cache.
     *
     * @param key the string you want associated with this [Bitmap]
     * @param bitmap the [Bitmap] you want to store to disk
     */
    fun putBitmap(key: String, bitmap: Bitmap) {
        val diskKey = hashKey(key)
        try {
            // Any failure, including a null editor, is caught below, and the entry is then never
            // committed.
            val editor = diskCache.edit(diskKey)
            editor.newOutputStream(0).use {
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                it.flush()
            }
            editor.commit()
        } catch (e: Throwable) {
            brazelog(E, e) {
                "Error while producing output stream or compressing bitmap for key $key diskKey $diskKey"
            }
        }
    }

    /**
     * Retrieves the [Bitmap] associated with the passed in string from the disk cache.
     *
     * @param key the string to fetch the associated [Bitmap]
     * @return the [Bitmap] associated with the passed in string or null
     */
    fun getBitmap(key: String): Bitmap? {
        val diskKey = hashKey(key)
        return try {
            // A missing entry gives a null snapshot and the call fails; that failure is logged and
            // reported as null.
            diskCache[diskKey].use { snapShot -> BitmapFactory.decodeStream(snapShot.getInputStream(0)) }
        } catch (e: Throwable) {
            brazelog(E, e) {
                "Failed to get bitmap from disk cache for key $key diskKey $diskKey"
            }
            brazelog { "Failed to load image from disk cache: $key/$diskKey" }
            null
        }
    }

    /**
     * Checks if there is a [Bitmap] in the disk cache.
     *
     * @param key the key you want to check if a [Bitmap] exists for
     * @return true if there is a [Bitmap] in the cache for the specified key
     */
    fun hasBitmap(key: String): Boolean {
        val diskKey = hashKey(key)
        return try {
            val snapShot = diskCache[diskKey]
            val result = snapShot != null
            // The snapshot must be closed even though only its presence matters, or its stream
            // stays open.
            snapShot?.close()
            result
        } catch (e: Throwable) {
            brazelog(E, e) { "Error while retrieving disk for key $key diskKey $diskKey" }
            false
        }
    }
}
