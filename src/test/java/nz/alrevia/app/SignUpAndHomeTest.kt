/*
 * Registers WebPageStandIn as a shadow so that the web wrapper's WebView is driven by hand. The
 * test pushes history entries and calls the client's onPageFinished itself. It then counts goBack
 * calls to tell going back within the page from leaving it. The test ends with a login and the
 * Home tab loading its page.
 */
package nz.alrevia.app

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

/**
 * "Sign up" opens the web wrapper at the stand-in's sign-up page; back goes back in the page while
 * it has history and leaves it on its first page; after a login the Home tab loads the home page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp", shadows = [WebPageStandIn::class])
class SignUpAndHomeTest {
    companion object {
        /**
         * Runs once before the class's test.
         */
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun signUpOpensItsPageAndHomeLoadsAfterTheLogin(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            val app = driver.app
            driver.click(app.getString(R.string.landing_sign_up))
            // waitForPage hands back the WebView once it is at the URL; its shadow keeps the
            // history and counts goBack calls.
            val web = driver.waitForPage("${backend.url}/sign-up")
            val page = shadowOf(web)

            // The page moved on to a second page of its own: back returns within it.
            page.pushEntryToHistory("${backend.url}/sign-up")
            page.pushEntryToHistory("${backend.url}/sign-up/details")
            // No page really loads here, so onPageFinished is called directly to report the move
            // to the details page.
            page.webViewClient.onPageFinished(web, "${backend.url}/sign-up/details")
            driver.back()
            // One goBack call shows that back stayed within the page.
            assertEquals(1, page.goBackInvocations)

            // On its first page, back leaves the page for the landing screen.
            page.setCanGoBack(false)
            page.webViewClient.onPageFinished(web, "${backend.url}/sign-up")
            driver.back()
            driver.waitFor(app.getString(R.string.landing_title))
            assertEquals(1, page.goBackInvocations)

            driver.logIn("ana@example.com", "Kiwi-Sunrise-42")
            driver.click(app.getString(R.string.tab_label_home))
            driver.waitForPage("${backend.url}/home")
        }
    }
}
