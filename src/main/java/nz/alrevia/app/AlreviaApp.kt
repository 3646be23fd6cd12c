/*
 * Application class that, on creation, starts a background check and, when it passes, starts
 * Instabug through AndroidX Startup and then initializes the release-type repository. It also
 * notifies the session change listener.
 */
package nz.alrevia.app

import androidx.startup.AppInitializer
import app.releasetype.ReleaseTypeRepository
import app.router.BaseApplication
import app.session3.SessionChangeListener
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nz.alrevia.core.tracking.instabug.InstabugInitializer
import java.util.regex.Pattern

open class AlreviaApp: BaseApplication() {

    @Inject lateinit var releaseTypeRepository: ReleaseTypeRepository

    @Inject lateinit var applicationScope: CoroutineScope
    @Inject lateinit var identityUpdateCollector: SessionChangeListener

    override fun onCreate() {
        super.onCreate()
        // The launch returns at once, so awaiting the release-type source never blocks onCreate.
        applicationScope.launch {
            // initialize when we have an RC or NIGHTLY build
            val shouldInit = Pattern.compile("-RC|-NIGHTLY").matcher("19.0").find() || releaseTypeRepository.source().await()

            if (shouldInit) {
                AppInitializer.getInstance(this@AlreviaApp)
                    .initializeComponent(InstabugInitializer::class.java)

                // Runs only after the Instabug component has been initialized.
                releaseTypeRepository.initialize()
            }
        }
        // Called right after the launch is scheduled, so it can run before the release-type check
        // finishes.
        identityUpdateCollector.onChanged()
    }
}
