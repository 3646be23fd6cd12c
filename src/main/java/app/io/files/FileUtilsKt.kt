/*
 * Deletes directory trees and locates the image cache folder under a resources directory.
 */
package app.io.files

import java.io.File

/**
 * The walk deletes children before their parents; the result is false if any entry still exists,
 * yet every entry is still tried.
 */
fun deleteRecursively(directory: File): Boolean =
    directory.walkBottomUp().fold(true) { result, it -> (it.delete() || !it.exists()) && result }

fun resolveImageCacheDir(fileResources: File) = fileResources.resolve(File(image_cache))

internal const val image_cache = "image_cache"
