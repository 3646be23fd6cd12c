/*
 * Only versionName and versionCode come from the app; the Android release and device model are
 * read from Build on each call.
 */
package provision

import android.os.Build
import app.info.AppInformation

/** The User-Agent the app sends: its name and version, then the device's Android version and model. */
class ProvisionFactories {
    fun provideUserAgent(info: AppInformation): String =
        "Alrevia/${info.versionName} (${info.versionCode}; Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
}
