package nz.alrevia.app

import android.view.View
import android.view.ViewGroup
import androidx.media3.ui.PlayerView
import app.router.AppComponent
import app.router.BaseApplication
import com.braze.enums.CardKey
import com.braze.models.cards.Card
import com.braze.models.cards.TextAnnouncementCard
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import nz.alrevia.backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The Explore tab's jobs (issue 30), each after a login from the app's start. Each job is a class of
 * its own, as a second login in one process would start signed in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
abstract class ExploreJob {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    /** Logs in as [email] and opens the Explore tab. */
    fun explore(email: String, password: String, job: (AppDriver) -> Unit) = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            driver.logIn(email, password)
            driver.click(driver.app.getString(R.string.tab_label_explore))
            job(driver)
        }
    }

    /** The customer as the stand-in has them now, read through the app's own session service. */
    fun AppDriver.customer() = runBlocking {
        ((app as BaseApplication).generatedComponent() as AppComponent).authSessionProvider.get().fetchIdentity().getOrThrow().user
    }

    /** The web screen is on top with [path] (the page itself draws nothing here); back leaves it. */
    fun AppDriver.opens(path: String) {
        assertEquals(path, currentEntry().arguments?.getString("path"))
        back()
    }
}

/** The Popular row's chips from the instrument catalogue, See all and the search bar open the search page. */
class PopularFiltersTest : ExploreJob() {
    @Test
    fun chipsAndSearchOpenTheSearchPage() = explore("ana@example.com", "Kiwi-Sunrise-42") { driver ->
        driver.waitFor("Healthcare")
        driver.click("Healthcare")
        driver.opens("/invest/search?category=Healthcare")
        driver.click(driver.app.getString(R.string.see_all_popular_filters))
        driver.opens("/invest/search/filter")
        driver.click("Search")
        driver.opens("/invest/search?q=")
    }
}

/** The Explore tab shows the first ten watchlist rows; See all lists the rest. */
class WatchlistRowsTest : ExploreJob() {
    @Test
    fun showsTheRowsAndAllOfThemInTheFullList() = explore("tia@example.com", "Kowhai-Bloom-58") { driver ->
        val rows = driver.scrollTo("Air New Zealand")
        println("The watchlist shows:\n" + rows.joinToString("\n") { "  $it" })
        assertTrue(rows.any { "0.58" in it })
        driver.scrollTo("Alphabet")
        assertFalse(driver.shown().any { "CSL Limited" in it })
        driver.scrollTo(driver.app.getString(R.string.see_more_watchlisted_investments, 12))
        driver.click(driver.app.getString(R.string.see_more_watchlisted_investments, 12))
        driver.waitFor(driver.app.getString(R.string.investments_sorted_by, 12))
        driver.scrollTo("CSL Limited")
    }
}
