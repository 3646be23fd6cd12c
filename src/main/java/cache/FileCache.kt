package cache

import java.io.File

/**
 * [FileCache] defines a contract for managing cache operations.
 *
 * It includes methods for handling pages, entries, and overall cache management, such as trimming
 * cached data, reading pages, and managing cache directories or files.
 */
interface FileCache : CacheBase {
    /**
     * Implementations decide what happens for page numbers that are not cached.
     */
    fun removePage(pageNumber: Int)

    fun markPageRead(pageNumber: Int)

    /**
     * Keeps at most maxPages pages in the cache.
     */
    fun trimPages(maxPages: Int)

    fun removeEntry(entry: String)

    fun getCacheDir(): File

    fun listCachedFiles(): List<File>
}
