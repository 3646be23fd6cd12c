/*
 * Restarts the app: starts the package's launch activity as the root of a new task, then ends the
 * current process.
 */
package app.router

import android.app.Activity
import android.content.Context
import android.content.Intent

class RestartAppAction(private val context: Context) : () -> Unit {
    /**
     * The context must be an Activity, or the cast throws.
     */
    override fun invoke() {
        (context as Activity).apply {
            startActivity(
                Intent.makeRestartActivityTask(
                    applicationContext.packageManager
                        .getLaunchIntentForPackage(applicationContext.packageName)
                        ?.component,
                ),
            )
            Runtime.getRuntime().exit(0)
        }
    }
}
