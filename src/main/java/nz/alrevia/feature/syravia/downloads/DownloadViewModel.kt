/*
 * Takes the queued download from the store, hands it to the system download service and polls its
 * row until the download ends. The enqueue and the polling sit in a cold flow, so they run only
 * once the flow is collected. A coroutine in the view model scope collects that flow and writes
 * each emitted DownloadState into the store. Nothing happens unless a queued download is already
 * set.
 */
package nz.alrevia.feature.syravia.downloads

import android.app.DownloadManager
import android.app.DownloadManager.STATUS_FAILED
import android.app.DownloadManager.STATUS_PENDING
import android.app.DownloadManager.STATUS_RUNNING
import android.app.DownloadManager.STATUS_SUCCESSFUL
import android.net.Uri
import android.os.Environment
import android.webkit.URLUtil
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.arch.DefaultStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import nz.alrevia.feature.syravia.downloads.DownloadManagerWrapper.DownloadState

class DownloadViewModel(
    private val downloadManagerWrapper: DownloadManagerWrapper
) : ViewModel() {

    val state = DefaultStore(DownloadViewState())

    fun startDownload() {
        // Reads the current snapshot only; with no queued download the call does nothing at all.
        state.stateFlow.value.queuedDownload?.let { download ->

            val headers = mapOf(
                "User-Agent" to download.userAgent,
                "Cookie" to download.cookies,
            )

            val url = download.url
            val contentDisposition = download.contentDisposition
            val mimetype = download.mimeType

            // run makes the wrapper the receiver, so downloadManager and getColumnIndexOrThrow
            // below resolve to its members. The flow body runs on each collection, not when this
            // line runs.
            val downloadFlow = downloadManagerWrapper.run {
                flow {
                    // The guessed name is used both as the notification title and as the file
                    // name, inside a subfolder of the public Downloads directory.
                    val fileName = URLUtil.guessFileName(url, contentDisposition, mimetype)
                    val request = DownloadManager.Request(Uri.parse(url))
                        .setTitle(fileName)
                        .setDescription("Downloading report...")
                        .setMimeType(mimetype)
                        .setNotificationVisibility(
                            DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                        )
                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "acmeinvest/$fileName")

                    // Sends the queued user agent and cookies along with the system's request.
                    headers.forEach { (key, value) ->
                        request.addRequestHeader(key, value)
                    }

                    // Without the service the flow emits a single Failed and ends. The property is
                    // a val of the wrapper, so it is smart-cast to non-null below.
                    if (downloadManager == null) {
                        emit(DownloadState.Failed)
                        return@flow
                    }

                    // The returned id is what the query filters on, so each poll reads only this
                    // download's row.
                    val downloadId = downloadManager.enqueue(request)
                    val query = DownloadManager.Query().setFilterById(downloadId)

                    // Poll the download until it succeeds or fails
                    var isDownloading = true
                    // Each pass re-queries the system; only a successful or failed status ends the
                    // loop, and any other status counts as pending.
                    while (isDownloading) {
                        val cursor = downloadManager.query(query)
                        // A missing row for this id (the download was removed) ends the flow as
                        // failed; the column reads below rely on the cursor being positioned on it.
                        if (!cursor.moveToFirst()) {
                            cursor.close()
                            emit(DownloadState.Failed)
                            return@flow
                        }
                        val bytesDownloadedStatus = cursor.getInt(getColumnIndexOrThrow(cursor, DownloadManager.COLUMN_STATUS))
                        val bytesDownloadedIndex = cursor.getInt(getColumnIndexOrThrow(cursor, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                        val bytesTotal = cursor.getInt(getColumnIndexOrThrow(cursor, DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                        val uri = cursor.getString(getColumnIndexOrThrow(cursor, DownloadManager.COLUMN_LOCAL_URI))
                        cursor.close()

                        when (bytesDownloadedStatus) {
                            STATUS_PENDING -> {
                                emit(DownloadState.Pending)
                            }
                            STATUS_RUNNING -> {
                                // A total of -1 means the size is not known yet, so progress stays
                                // 0. Otherwise, for example, 512 of 2048 bytes gives 0.25.
                                val progress = if (bytesTotal != -1) {
                                    bytesDownloadedIndex.toFloat() / bytesTotal
                                } else {
                                    0F
                                }
                                emit(DownloadState.Running(progress))
                            }
                            STATUS_SUCCESSFUL -> {
                                // The local URI column holds where the saved file is, converted
                                // here to a File for Finished.
                                val file = uri.toUri().toFile()
                                emit(DownloadState.Finished(file))
                                isDownloading = false
                            }
                            STATUS_FAILED -> {
                                isDownloading = false
                                emit(DownloadState.Failed)
                            }
                            // Paused (waiting for a network or a retry) or not reported yet:
                            // still waiting, so the loop goes on at the collector's pace.
                            else -> emit(DownloadState.Pending)
                        }
                    }
                }
            }

            // emit suspends until onEach and collect finish, so the 100 ms delay also paces the
            // loop to about one query per 100 ms. Each call starts its own collector for a newly
            // enqueued download.
            viewModelScope.launch {
                downloadFlow
                    .onEach { delay(100) }
                    .collect { downloadStatus -> state.reduce { it.copy(downloadState = downloadStatus) } }
            }
        }
    }
}
