/*
 * State transform carrying one download's request details; applying it sets them as the queued
 * download.
 */
package nz.alrevia.feature.syravia.downloads

import app.downloads.QueuedDownload

class UpdateQueuedDownload(
    private val url: String,
    private val contentDisposition: String,
    private val mimetype: String,
    private val userAgent: String,
    private val cookie: String,
) : (DownloadViewState) -> DownloadViewState {
    override fun invoke(state: DownloadViewState): DownloadViewState {
        val queuedDownload = QueuedDownload(
            url,
            contentDisposition,
            mimetype,
            userAgent,
            cookie
        )
        // Any existing downloadState is left unchanged by the copy.
        return state.copy(queuedDownload = queuedDownload)
    }
}
