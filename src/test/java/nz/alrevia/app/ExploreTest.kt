/*
 * Logs the seed customer in, opens the Explore tab and checks the product cards. It waits until
 * the save card's description shows with its rate, then asserts an invest button among the same
 * shown lines.
 */
package nz.alrevia.app

import nz.alrevia.backend.BackendStandIn
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The explore tab after a login lists the products: investing, and saving at the interest rate
 * that the backend gives for the customer's jurisdiction (4.25% in the seed for New Zealand).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class ExploreTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun listsProductsWithTheSaveRate(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            val app = driver.app
            driver.logIn("ana@example.com", "Kiwi-Sunrise-42")
            driver.click(app.getString(R.string.tab_label_explore))
            // The rate is passed into the description's format string, so the wait fails if the
            // backend gives another rate for the jurisdiction.
            val shown = driver.waitFor(app.getString(R.string.product_description_save_rate, "4.25%"))
            // The invest title is matched as the start of a button line, since the card's button
            // text may go on past the title.
            assertTrue(shown.any { it.startsWith("Button \"${app.getString(R.string.product_title_invest)}\"") })
        }
    }
}
