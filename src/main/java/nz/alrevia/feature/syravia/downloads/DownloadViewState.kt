/*
 * Holds the queued download and its latest state, with values derived from that state.
 */
package nz.alrevia.feature.syravia.downloads

import app.downloads.QueuedDownload
import nz.alrevia.feature.syravia.downloads.DownloadManagerWrapper.DownloadState

data class DownloadViewState(
    val downloadState: DownloadManagerWrapper.DownloadState? = null,
    val queuedDownload: QueuedDownload? = null,
) {
    /**
     * Pending is a singleton, so equality is enough; Running carries progress and is matched by
     * type. Null is not in progress.
     */
    val isInProgress = downloadState == DownloadManagerWrapper.DownloadState.Pending || downloadState is DownloadManagerWrapper.DownloadState.Running
    val file = (downloadState as? DownloadState.Finished)?.file

    override fun toString(): String =
        "DownloadState(downloadState=$downloadState, queuedDownload=$queuedDownload)"
}
