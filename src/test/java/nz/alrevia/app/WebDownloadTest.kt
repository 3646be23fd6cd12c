/*
 * Opens the sign-up web page from the landing screen and fires the page's download listener by
 * hand, as a WebView would for a PDF link. The download is then followed through Robolectric's
 * DownloadManager shadow: the request's URI is checked, its status is set to successful, and the
 * chooser started by Open is inspected. WebPageStandIn is registered as a shadow so that the page
 * answers the app's scripts. Both storage directories are set before the driver starts, so the app
 * resolves its download path against them.
 */
package nz.alrevia.app

import android.app.DownloadManager
import android.content.Intent
import java.nio.file.Files
import nz.alrevia.backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowEnvironment

/**
 * A page's download goes to the DownloadManager; while it waits the app
 * says so, and once it is done "Open" offers the file through the app's FileProvider.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp", shadows = [WebPageStandIn::class])
class WebDownloadTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun aDownloadIsHandedOnAndOpens(): Unit = BackendStandIn().use { backend ->
        // One shared storage, as on a device: its public Downloads lie under the external storage.
        val storage = Files.createTempDirectory("storage")
        ShadowEnvironment.setExternalStorageDirectory(storage)
        ShadowEnvironment.setExternalStoragePublicDirectory(storage)
        AppDriver(backend).use { driver ->
            val app = driver.app
            driver.click(app.getString(R.string.landing_sign_up))
            val page = driver.waitForPage("${backend.url}/sign-up")
            // The arguments follow DownloadListener's order: URL, user agent, content disposition,
            // MIME type and content length (2048 bytes).
            shadowOf(page).downloadListener.onDownloadStart(
                "${backend.url}/reports/terms.pdf", "agent", "attachment; filename=terms.pdf", "application/pdf", 2048,
            )
            // Not reported by the manager yet (a status that the loop names no branch for): the app waits.
            driver.waitFor(app.getString(R.string.download_running))
            val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
            val request = shadowOf(downloads.getRequest(0))
            assertEquals("${backend.url}/reports/terms.pdf", request.uri.toString())

            // Changing the shadow request's status is what the app's next status check reads; this
            // moves it from the waiting message to Open.
            request.status = DownloadManager.STATUS_SUCCESSFUL
            driver.waitFor(app.getString(R.string.open_report))
            driver.click(app.getString(R.string.open))
            val chooser = shadowOf(driver.activity).nextStartedActivity
            // The started activity is a chooser. The VIEW intent it wraps travels in EXTRA_INTENT,
            // and its data is the provider's content URI built from the file name.
            val view = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals("content://nz.alrevia.app.provider/downloads/acmeinvest/terms.pdf", view.dataString)
        }
    }
}
