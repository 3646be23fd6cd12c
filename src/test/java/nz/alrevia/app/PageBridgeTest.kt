/*
 * Checks the bridge between the in-app web page and the native app. With WebPageStandIn as the web
 * view's shadow, the test reports visited URLs to the web view client and posts JSON messages as
 * the page would. It follows the sign-up page through an outside link, a passwordResetComplete
 * toast and a signUpComplete that takes over a session made by a direct POST to the backend. It
 * ends with Home's navigate message.
 */
package nz.alrevia.app

import android.content.Intent
import android.webkit.CookieManager
import java.net.HttpURLConnection
import java.net.URL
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
import org.robolectric.shadows.ShadowToast

/**
 * The page's messages and links, on the sign-up page and then on Home: a link to another host
 * opens outside the app, passwordResetComplete shows its message, signUpComplete takes over the
 * session that the page made on the stand-in and goes on to its route, navigate opens a native path.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp", shadows = [WebPageStandIn::class])
class PageBridgeTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun pageMessagesAndLinksReachTheApp(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            val app = driver.app
            driver.click(app.getString(R.string.landing_sign_up))
            val page = driver.waitForPage("${backend.url}/sign-up")

            // Reporting a visit to another host must start a view intent for it outside the app.
            shadowOf(page).webViewClient.doUpdateVisitedHistory(page, "https://help.example/terms", false)
            val opened = shadowOf(driver.activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals("https://help.example/terms", opened.dataString)

            driver.postMessage("""{"type":"passwordResetComplete"}""")
            // The message must show a toast with the password-changed text, read from
            // Robolectric's latest toast.
            assertEquals(app.getString(R.string.password_changed), ShadowToast.getTextOfLatestToast())

            // The page's sign-up form posts to the stand-in, which answers with a session cookie.
            val signUp = URL("${backend.url}/identity/sign-up").openConnection() as HttpURLConnection
            signUp.requestMethod = "POST"
            signUp.doOutput = true
            signUp.setRequestProperty("Content-Type", "application/json")
            signUp.outputStream.use {
                it.write("""{"email":"hana@example.com","password":"Tui-Song-31","preferred_name":"Hana"}""".toByteArray())
            }
            // The response's Set-Cookie header carries the session that the page would hold.
            assertEquals(200, signUp.responseCode)
            // signUpComplete takes over the session from this cookie, so it must be stored under
            // the backend's URL before the message is posted.
            CookieManager.getInstance().setCookie(backend.url, signUp.getHeaderField("Set-Cookie"))
            driver.postMessage("""{"type":"signUpComplete","route":"/explore"}""")
            // The save card's text shows that the app followed the message's route to Explore.
            driver.waitFor("Earn 4.25% interest on your cash")

            driver.click(app.getString(R.string.tab_label_account))
            // The account shows the preferred name sent in the sign-up, so the session taken over
            // is the new customer's.
            driver.waitFor("Text \"Hana\"")
            driver.click(app.getString(R.string.tab_label_home))
            driver.waitForPage("${backend.url}/home")
            driver.postMessage("""{"type":"navigate","route":"/explore"}""")
            // A navigate message from the Home page opens the same native route as signUpComplete
            // did.
            driver.waitFor("Earn 4.25% interest on your cash")
        }
    }
}
