/*
 * Places both home-screen widgets as a launcher would, configures each for the logged-in account,
 * and checks what their RemoteViews show after WidgetSync runs, both logged in and after a logout.
 * place binds an id in the AppWidgetManager shadow, sends the update broadcast and completes the
 * configure activity. waitShows steps the main looper by hand until the texts appear.
 * syncPeriodPasses backdates the sync's last run so that its next periodic run is due. The small
 * widget is drawn by the first sync; the large one only after a later period.
 */
package nz.alrevia.app

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.impl.WorkManagerImpl
import java.time.Duration
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import nz.alrevia.backend.BackendStandIn
import nz.alrevia.feature.widget.AlreviaLargeWidgetReceiver
import nz.alrevia.feature.widget.AlreviaSmallWidgetReceiver
import portfolio.widget.WidgetPreferenceKeys
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowSystemClock
import org.xmlpull.v1.XmlPullParser

/**
 * The home-screen widgets: placed from the manifest's providers as a launcher does and configured
 * for an account, which each keeps; the sync draws Ana's portfolio on each, and after a logout
 * the log-in message.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp")
class WidgetTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun placesAndConfiguresBothWidgets(): Unit = BackendStandIn().use { backend ->
        AppDriver(backend).use { driver ->
            driver.logIn("ana@example.com", "Kiwi-Sunrise-42")
            val small = place(driver, AlreviaSmallWidgetReceiver::class.java, 1)
            // The sync that the configuration starts draws the small widget: Ana's portfolio and return.
            waitShows(driver, small, "Your Portfolio", "+$75.00", "Updated ")
            val large = place(driver, AlreviaLargeWidgetReceiver::class.java, 2)
            // Each widget keeps the account picked for it.
            runBlocking {
                for (id in listOf(small, large)) {
                    // Each widget's Glance state is read separately by its id, so the two must not
                    // share one record.
                    val state = getAppWidgetState(driver.app, PreferencesGlanceStateDefinition, AppWidgetId(id))
                    assertEquals("cus-ana", state[WidgetPreferenceKeys.USER_ID_KEY])
                }
            }
            // The large one waits for the sync's next period.
            syncPeriodPasses(driver)
            waitShows(driver, large, "Your Portfolio", "$1,125.00", "Updated ")
            // Signed out, the next sync shows each widget's log-in message.
            val app = driver.app
            driver.click(app.getString(R.string.tab_label_account))
            driver.waitFor(app.getString(R.string.switch_account))
            driver.scrollTo(app.getString(R.string.button_log_out))
            driver.click(app.getString(R.string.button_log_out))
            driver.waitFor("Button \"${app.getString(R.string.landing_log_in)}\"")
            syncPeriodPasses(driver)
            waitShows(driver, small, app.getString(R.string.widget_error_not_logged_in))
            waitShows(driver, large, app.getString(R.string.widget_error_not_logged_in))
        }
    }

    /**
     * The clock's part: the sync's period (fifteen minutes) passes. WorkManager reads the wall
     * clock, which a test does not move, so the sync's last run is set a period back in WorkManager's
     * records, and WorkManager schedules its work anew, as it does when that time has come.
     */
    private fun syncPeriodPasses(driver: AppDriver) {
        val workManager = WorkManagerImpl.getInstance(driver.app)
        // single() fails the test if WidgetSync has no work or more than one; the id string is the
        // work spec's key in WorkManager's database.
        val sync = workManager.getWorkInfosForUniqueWork("WidgetSync").get().single().id.toString()
        thread { // WorkManager's database is not read on the main thread
            val specs = workManager.workDatabase.workSpecDao()
            // With a 15-minute period, the next run time (last enqueue plus period) falls back to
            // the old enqueue time, which has already passed, so the work is due.
            specs.setLastEnqueueTime(sync, specs.getWorkSpec(sync)!!.lastEnqueueTime - Duration.ofMinutes(15).toMillis())
            // Hands due work to the scheduler again. join waits for this and the DAO writes before
            // the test continues.
            workManager.rescheduleEligibleWork()
        }.join()
    }

    /**
     * Lets the app run until widget [id] shows each of [texts], as the launcher draws its
     * RemoteViews, for up to a minute. The main thread's clock moves on with the time waited, as a
     * device's does, and only what is due by then runs: WorkManager posts its timers there (a
     * period's next run, a work's time limit) by the wall clock, so moving the clock on to them, as
     * the driver's steps do, would stop the sync and Glance's sessions while they draw.
     */
    private fun waitShows(driver: AppDriver, id: Int, vararg texts: String) {
        // Collects the text of every visible TextView, depth first in child order. A hidden view
        // drops its whole subtree, and a view that is neither text nor group adds nothing.
        fun shown(view: View?): List<String> = when {
            view == null || view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOf(view.text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
            else -> emptyList()
        }
        // A lambda, so each check reads the view that the shadow holds for the id at that moment.
        val widget = { shown(shadowOf(AppWidgetManager.getInstance(driver.app)).getViewFor(id)) }
        val looper = shadowOf(Looper.getMainLooper())
        // 600 rounds of 100 ms make the one-minute limit. The sleep lets background threads such
        // as the sync's worker run in real time, and advanceBy moves the main thread's clock by
        // the same amount.
        repeat(600) {
            if (texts.all { text -> widget().any { text in it } }) return
            Thread.sleep(100)
            ShadowSystemClock.advanceBy(Duration.ofMillis(100))
            // At most 100 tasks a round, each only if due by the new uptime; a next task time of 0
            // means nothing is queued, and a later task waits for a later round.
            repeat(100) { if (looper.nextScheduledTaskTime.toMillis() in 1..SystemClock.uptimeMillis()) looper.runOneTask() }
        }
        // Reporting what the widget shows at the end tells a wrong text apart from an empty
        // widget.
        throw AssertionError("Widget $id does not show ${texts.toList()}: it shows ${widget()}")
    }

    /**
     * What a launcher does to place a widget: reads the provider from the manifest's receiver and
     * its appwidget-provider resource, binds an id, tells the receiver, and runs the configure
     * screen, where the user picks her account.
     */
    private fun place(driver: AppDriver, receiver: Class<*>, id: Int): Int {
        val app = driver.app
        // GET_META_DATA makes metaData carry the provider resource id. single fails if no receiver
        // of that class handles the update action, or more than one does.
        val found = app.packageManager.queryBroadcastReceivers(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.packageName), PackageManager.GET_META_DATA,
        ).single { it.activityInfo.name == receiver.name }.activityInfo
        val xml = app.resources.getXml(found.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER))
        // Skips to the first element, the appwidget-provider tag, whose configure attribute is
        // read in the android namespace.
        while (xml.eventType != XmlPullParser.START_TAG) xml.next()
        val info = AppWidgetProviderInfo().apply {
            provider = ComponentName(app, found.name)
            configure = ComponentName(app, xml.getAttributeValue("http://schemas.android.com/apk/res/android", "configure"))
        }
        // Binding first lets getViewFor find the views that the provider later posts for this id.
        shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(id, info)
        // Robolectric delivers an explicit broadcast to every receiver whose filter matches: data
        // that no filter names leaves only the receiver named, as the system delivers it.
        app.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, Uri.parse("widget:$id")).setComponent(info.provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)),
        )
        // start returns the activity, so its finishing and result code can be checked below.
        val configure = driver.start(
            Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setComponent(info.configure)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id),
        )
        driver.waitFor(app.getString(R.string.label_select_account))
        driver.click("Ana")
        // A launcher keeps a newly configured widget only when the configure activity finishes
        // with RESULT_OK.
        driver.waitUntil("The configure screen's result") { configure.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(configure).resultCode)
        return id
    }
}
