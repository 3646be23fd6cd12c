/*
 * Sets up an install where a pre-release build ran and the manifest carries an Instabug token,
 * then opens the debug drawer and uses its Instabug entry. PreReleaseApp puts the token into
 * Robolectric's package info before AlreviaApp's own onCreate runs. markPreRelease writes
 * ReleaseTypeRepository's flag before the drawer is opened. With both in place, the SDK is built
 * and the entry can be clicked.
 */
package nz.alrevia.app

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import com.instabug.library.Instabug
import nz.alrevia.backend.BackendStandIn
import nz.alrevia.core.tracking.instabug.InstabugInitializer
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/** The app of a pre-release build: the manifest's Instabug token is this test's own. */
class PreReleaseApp : AlreviaApp() {
    override fun onCreate() {
        // The token is written into the mutable package info that later metadata lookups read; it
        // has to come before super.onCreate() so the start-up there sees it, and the !! requires
        // applicationInfo to be set.
        shadowOf(packageManager).getInternalMutablePackageInfo(packageName).applicationInfo!!.metaData
            .putString(InstabugInitializer.TOKEN_META_DATA, "test-token")
        super.onCreate()
    }
}

/**
 * A staff build on an install where a pre-release build ran (the flag that `ReleaseTypeRepository`
 * keeps), with an Instabug token: the SDK is built, and the drawer's Instabug entry calls it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h760dp", application = PreReleaseApp::class)
class PreReleaseToolsTest {
    companion object {
        /**
         * Runs once before the class's test.
         */
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun instabugEntryShowsTheBugReporting(): Unit = BackendStandIn().use { backend ->
        markPreRelease()
        openDebugDrawer(backend).use { driver ->
            val app = driver.app
            driver.waitFor(app.getString(R.string.instabug_title))
            // AlreviaApp built the SDK on the token, as for an RC or nightly build.
            assertTrue(Instabug.isBuilt())
            // Instabug.show() (InstabugRoute): its prompt starts nothing under Robolectric.
            driver.click(app.getString(R.string.instabug_title))
            // After the click the drawer is still there, since the prompt starts nothing, and its
            // development settings are awaited.
            driver.waitFor(app.getString(R.string.development_settings))
        }
    }

    /** What a pre-release build leaves in the app's data: `ReleaseTypeRepository`'s flag. */
    private fun markPreRelease() {
        // The DataStore file is placed under Robolectric's data directory for the package, at
        // files/datastore/releasetype.preferences_pb, where the app's own store reads it.
        val dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists("nz.alrevia.app-dataDir").toFile()
        // The scope only serves this one DataStore instance and is cancelled once the edit is
        // done.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val preferences = PreferenceDataStoreFactory.create(scope = scope) {
            File(dataDir, "files/datastore/releasetype.preferences_pb")
        }
        // runBlocking holds until the edit is written, so cancelling the scope afterwards loses
        // nothing.
        runBlocking { preferences.edit { it[booleanPreferencesKey("pre_release_installed")] = true } }
        scope.cancel()
    }
}
