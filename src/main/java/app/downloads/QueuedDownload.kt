/*
 * Holds one download request's URL, metadata and cookies; data-class equality compares all five.
 */
package app.downloads

data class QueuedDownload(
    val url: String,
    val contentDisposition: String,
    val mimeType: String,
    val userAgent: String,
    val cookies: String,
)
