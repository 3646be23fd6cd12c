/*
 * Receives the web view's download requests and turns each into a queued-download update on the
 * download view model's state.
 */
package app.downloads

import android.webkit.CookieManager
import android.webkit.DownloadListener
import nz.alrevia.feature.syravia.downloads.DownloadViewModel
import nz.alrevia.feature.syravia.downloads.UpdateQueuedDownload

/**
 * Queues each download the web page starts; DownloadEffect then starts it once the storage
 * permission allows.
 */
class WebDownloadListener(
    private val downloadViewModel: DownloadViewModel,
) : DownloadListener {
    override fun onDownloadStart(
        url: String,
        userAgent: String,
        contentDisposition: String,
        mimetype: String,
        contentLength: Long,
    ) {
        // The page's cookies for this url go with the request, so a download behind the session
        // is authorised; a url without cookies sends an empty header.
        val cookie = CookieManager.getInstance().getCookie(url).orEmpty()
        // Hands the url, disposition, MIME type, user agent and cookie to the state as one
        // queued-download update; nothing is fetched here.
        downloadViewModel.state.reduce(UpdateQueuedDownload(url, contentDisposition, mimetype, userAgent, cookie))
    }
}
