/*
 * Keys a file by its path, adding ':' and its last-modified time when includeModifiedTime is set.
 */
package app.cache.keys

import app.cache.request.KeyContext

import java.io.File

internal class FileKeyFactory(private val includeModifiedTime: Boolean) : KeyGenerator<File> {
    override fun key(item: File, context: KeyContext): String {
        return if (includeModifiedTime) "${item.path}:${item.lastModified()}" else item.path
    }
}
