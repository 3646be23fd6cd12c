/*
 * Converts a local absolute-path Uri into a File, and returns null for asset Uris, other schemes
 * and relative paths.
 */
package app.imageloader.mappers

import app.imagerequest.RequestOptions
import android.content.ContentResolver
import android.net.Uri
import java.io.File

class FileUriMapper : Mapper<Uri, File?> {
    override fun map(data: Uri, options: RequestOptions): File? {
        if (!isApplicable(data)) {
            return null
        }

        return if (data.scheme == ContentResolver.SCHEME_FILE) {
            data.path?.let { File(it) }
        } else {
            File(data.toString())
        }
    }

    // Accepts absolute file paths (with or without a "file" scheme), but not bundled assets.
    private fun isApplicable(data: Uri): Boolean {
        if (isAssetUri(data)) {
            return false
        }
        val scheme = data.scheme
        // A leading slash plus at least one segment rejects relative paths like img.png and a lone
        // "/".
        return (scheme == null || scheme == ContentResolver.SCHEME_FILE) &&
            (data.path ?: "").startsWith('/') &&
            data.pathSegments.firstOrNull() != null
    }

    private fun isAssetUri(data: Uri): Boolean {
        return data.scheme == ContentResolver.SCHEME_FILE &&
            data.pathSegments.firstOrNull() == "android_asset"
    }
}
