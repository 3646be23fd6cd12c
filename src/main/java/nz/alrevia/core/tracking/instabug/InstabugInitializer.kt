/*
 * An App Startup initializer that reads the Instabug token from the application's manifest
 * meta-data and builds the SDK with it. When the token is absent, it logs that and does nothing.
 */
package nz.alrevia.core.tracking.instabug

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.Keep
import androidx.startup.Initializer
import com.instabug.library.Instabug
import logcat.logcat
import logging.LogLevel
import logging.toLogPriority

/**
 * Builds the Instabug SDK with the app token that the manifest declares under [TOKEN_META_DATA].
 * AlreviaApp starts it only for RC and nightly builds.
 */
@Keep
class InstabugInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // Missing meta-data and a missing key both become an empty token through orEmpty.
        val token = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString(TOKEN_META_DATA)
            .orEmpty()
        // Without a token there is no Instabug app to report to, so the SDK is not built.
        if (token.isEmpty()) {
            logcat("InstabugInitializer", LogLevel.INFO.toLogPriority()) { "No Instabug token declared; bug reporting stays off" }
            return
        }
        // The SDK is built with the application rather than the context passed in.
        Instabug.Builder(context.applicationContext as Application, token).build()
    }

    /**
     * No other initializer has to run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    companion object {
        const val TOKEN_META_DATA = "nz.alrevia.instabug.TOKEN"
    }
}
