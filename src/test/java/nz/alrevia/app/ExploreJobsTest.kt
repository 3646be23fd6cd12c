/*
 * Checks the Explore tab. Each check is its own subclass of ExploreJob, so each test class gets
 * exactly one login in its process. explore creates a BackendStandIn, keeps it in the backend
 * field, logs in through AppDriver, opens the Explore tab and hands the driver to the job; use
 * closes both the driver and the backend when the job returns or throws. tia reads the seed
 * customer's stored state from that backend as JSON, so it belongs inside explore's block. opens
 * checks the path argument of the top back-stack entry and pops it, so a job can tap several items
 * in turn from the same tab.
 */
package nz.alrevia.app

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

    /**
     * Set at the start of explore and read by tia; calling tia before explore throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var backend: BackendStandIn

    /** Logs in as [email] and opens the Explore tab. */
    fun explore(email: String, password: String, job: (AppDriver) -> Unit) = BackendStandIn().use { backend ->
        this.backend = backend
        AppDriver(backend).use { driver ->
            driver.logIn(email, password)
            driver.click(driver.app.getString(R.string.tab_label_explore))
            job(driver)
        }
    }

    /** Tia's watchlist and price notifications as the stand-in holds them now (its state call for tests). */
    fun tia() = JSONObject(backend.customer("tia@example.com"))

    /** The web screen is on top with [path] (the page itself draws nothing here); back leaves it. */
    fun AppDriver.opens(path: String) {
        // The whole path is compared, query included, so an extra or reordered parameter fails; a
        // missing arguments bundle gives null and fails too.
        assertEquals(path, currentEntry().arguments?.getString("path"))
        // Popping the web screen returns to the Explore tab, so the next click in a job starts
        // from there.
        back()
    }
}

/** The Popular row's chips from the instrument catalogue, See all and the search bar open the search page. */
class PopularFiltersTest : ExploreJob() {
    @Test
    fun chipsAndSearchOpenTheSearchPage() = explore("ana@example.com", "Kiwi-Sunrise-42") { driver ->
        driver.waitFor("Healthcare")
        // The chips come from the instrument catalogue, so the waitFor before this tap lets them
        // load first.
        driver.click("Healthcare")
        driver.opens("/invest/search?category=Healthcare")
        driver.click(driver.app.getString(R.string.see_all_popular_filters))
        driver.opens("/invest/search/filter")
        driver.click("Search")
        // The search bar opens the search with an empty q parameter, not the bare search path.
        driver.opens("/invest/search?q=")
    }
}

/** The Explore tab shows the first ten watchlist rows; See all lists the rest. */
class WatchlistRowsTest : ExploreJob() {
    @Test
    fun showsTheRowsAndAllOfThemInTheFullList() = explore("tia@example.com", "Kowhai-Bloom-58") { driver ->
        val rows = driver.scrollTo("Air New Zealand")
        println("The watchlist shows:\n" + rows.joinToString("\n") { "  $it" })
        // 0.58 is the price the seed gives this row, the same one the price notification sheet
        // quotes.
        assertTrue(rows.any { "0.58" in it })
        driver.scrollTo("Alphabet")
        // This row is past the first ten, so it must be absent from the tab even after scrolling
        // down to the later rows.
        assertFalse(driver.shown().any { "CSL Limited" in it })
        // 12 is the seed watchlist's length, passed as the label's format argument, so the label
        // must give the full count.
        driver.scrollTo(driver.app.getString(R.string.see_more_watchlisted_investments, 12))
        driver.click(driver.app.getString(R.string.see_more_watchlisted_investments, 12))
        driver.waitFor(driver.app.getString(R.string.investments_sorted_by, 12))
        // In the full list the row that the tab leaves out can be reached.
        driver.scrollTo("CSL Limited")
    }
}

/** Sort by orders the full watchlist; Remove takes a row off, offers Undo, then removes it on the stand-in. */
class WatchlistSortTest : ExploreJob() {
    @Test
    fun sortsAndRemoves() = explore("tia@example.com", "Kowhai-Bloom-58") { driver ->
        val app = driver.app
        driver.scrollTo(app.getString(R.string.see_all_watchlist, 12))
        driver.click(app.getString(R.string.see_all_watchlist, 12))
        // Tapping the current sort, date added, opens the sort picker; its title is waited for
        // before alphabetical is chosen.
        driver.click(app.getString(R.string.sort_date_added))
        driver.waitFor(app.getString(R.string.sort_by))
        driver.click(app.getString(R.string.sort_alphabetical))
        val names = listOf("Air New Zealand", "Alphabet", "Apple", "Auckland International Airport", "BHP Group")
        // The picker's title must be gone before the rows are read, so that the lines checked are
        // the list's.
        driver.waitGone(app.getString(R.string.sort_by))
        driver.waitFor("Button \"BHP Group\"")
        val shown = driver.waitFor("Button \"Alphabet\"")
        // Keeps, in screen order, only the lines that start with a button for one of the five
        // names. The result equals names only if all five show, each once, in alphabetical order;
        // other rows between them are ignored.
        assertEquals(names, shown.mapNotNull { line -> names.firstOrNull { line.startsWith("Button \"$it\"") } })

        driver.act("Remove from watchlist", "Alphabet")
        driver.waitFor("Alphabet removed from watchlist")
        // The row leaves the list at once, while the Undo snackbar is still up.
        assertTrue(driver.shown().none { it.startsWith("Button \"Alphabet\"") })
        driver.waitGone("Undo")
        // The removal goes to the stand-in once the snackbar has ended, off the main thread.
        val watchlist = generateSequence { Thread.sleep(100); tia().getJSONArray("watchlist") }.take(50).first { it.length() == 11 }
        // The removed row's instrument id must be gone from the stored watchlist, not just any
        // row.
        assertFalse("fund-goog" in watchlist.toString())
    }
}

/** A row's price notification: the help link of Tia's region (AU), refused, set and deleted on the stand-in. */
class PriceNotificationTest : ExploreJob() {
    @Test
    fun setsAndDeletesANotification() = explore("tia@example.com", "Kowhai-Bloom-58") { driver ->
        val app = driver.app
        driver.scrollTo("Air New Zealand")
        driver.act("Add price notification", "Air New Zealand")
        driver.waitFor(app.getString(R.string.title_price_notification_new))
        // The sheet quotes the row's current price from the seed.
        driver.waitFor("Air New Zealand is currently 0.58")
        driver.tapText(app.getString(R.string.learn_more_link))
        // The help link follows the customer's region. Robolectric records the started activity
        // instead of opening it, and nextStartedActivity takes it off that queue.
        assertEquals("https://help.example/au/en/articles/7935620-price-notifications", shadowOf(app).nextStartedActivity.data.toString())
        driver.enter("0")
        driver.click(app.getString(R.string.set_notification))
        // Zero is refused in the sheet itself, with the field's error, and the sheet stays open
        // for the next entry.
        driver.waitFor("Must be more than zero")
        driver.enter("0.75")
        driver.click(app.getString(R.string.set_notification))
        driver.waitFor(app.getString(R.string.snackbar_price_notification_set))
        // The backend stores the target as a string keyed by the instrument id.
        assertEquals("0.75", tia().getJSONObject("price_notifications").optString("fund-air"))

        driver.act("Add price notification", "Air New Zealand")
        // The same action on a row that already has a notification opens the edit sheet, which
        // offers Delete.
        driver.waitFor(app.getString(R.string.title_price_notification_edit))
        driver.click(app.getString(R.string.delete))
        driver.waitFor(app.getString(R.string.snackbar_price_notification_deleted))
        // has, rather than an empty value, proves that the key itself was removed.
        assertFalse(tia().getJSONObject("price_notifications").has("fund-air"))
    }
}

/**
 * Each product that Ana's identity allows (KiwiSaver too: her identity check is complete) opens its
 * page. The product images have no density of their own (drawable-nodpi): at a phone's density two
 * cards share a row, as the grid's height allows for all four.
 */
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
class ProductsTest : ExploreJob() {
    @Test
    fun eachProductOpensItsPage() = explore("ana@example.com", "Kiwi-Sunrise-42") { driver ->
        val app = driver.app
        // Each title maps to the path its card opens; the last path has no leading slash and is
        // compared as written.
        mapOf(
            R.string.product_title_invest to "/invest/search",
            R.string.product_title_save to "/save",
            R.string.product_title_kiwi_saver to "/kiwisaver",
            R.string.product_title_kids to "account/create-kids-account",
        ).forEach { (title, path) ->
            driver.scrollTo(app.getString(title))
            driver.click(app.getString(title))
            // opens pops the page after the check, so each card in the loop is reached from the
            // tab.
            driver.opens(path)
        }
    }
}
