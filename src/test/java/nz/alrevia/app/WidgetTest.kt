package nz.alrevia.app

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.WorkInfo
import androidx.work.WorkManager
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
import org.xmlpull.v1.XmlPullParser

/**
 * The home-screen widgets: placed from the manifest's providers as a launcher does and configured
 * for an account, which each keeps, with the sync enqueued.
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
            val large = place(driver, AlreviaLargeWidgetReceiver::class.java, 2)
            // Each widget keeps the account picked for it, and the sync is enqueued. WorkManager
            // runs no work here (the sync stays ENQUEUED, and so do Glance's sessions), so what the
            // widgets draw is not read yet.
            runBlocking {
                for (id in listOf(small, large)) {
                    val state = getAppWidgetState(driver.app, PreferencesGlanceStateDefinition, AppWidgetId(id))
                    assertEquals("cus-ana", state[WidgetPreferenceKeys.USER_ID_KEY])
                }
            }
            val sync = WorkManager.getInstance(driver.app).getWorkInfosForUniqueWork("WidgetSync").get()
            assertEquals(listOf(WorkInfo.State.ENQUEUED), sync.map { it.state })
        }
    }

    /**
     * What a launcher does to place a widget: reads the provider from the manifest's receiver and
     * its appwidget-provider resource, binds an id, tells the receiver, and runs the configure
     * screen, where the user picks her account.
     */
    private fun place(driver: AppDriver, receiver: Class<*>, id: Int): Int {
        val app = driver.app
        val found = app.packageManager.queryBroadcastReceivers(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.packageName), PackageManager.GET_META_DATA,
        ).single { it.activityInfo.name == receiver.name }.activityInfo
        val xml = app.resources.getXml(found.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER))
        while (xml.eventType != XmlPullParser.START_TAG) xml.next()
        val info = AppWidgetProviderInfo().apply {
            provider = ComponentName(app, found.name)
            configure = ComponentName(app, xml.getAttributeValue("http://schemas.android.com/apk/res/android", "configure"))
        }
        shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(id, info)
        app.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(info.provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)),
        )
        val configure = driver.start(
            Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setComponent(info.configure)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id),
        )
        driver.waitFor(app.getString(R.string.label_select_account))
        driver.click("Ana")
        driver.waitUntil("The configure screen's result") { configure.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(configure).resultCode)
        return id
    }
}
