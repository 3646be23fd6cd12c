/*
 * Builds a DeviceInformation snapshot through getDeviceInfo. Make, model, release name and API
 * level come from Build constants. Screen size and density come from the context's current display
 * metrics.
 */
package app.device

import android.content.Context
import android.os.Build

class DeviceInfoProvider(private val context: Context) : DeviceInfoSource {
    override fun getDeviceInfo(): DeviceInformation {
        return DeviceInformation(
            deviceMake = getManufacturer(),
            deviceModel = getModel(),
            deviceOsVersion = getOsVersion(),
            screenResolution = getScreenResolution(),
            screenDpi = getScreenDpi()
        )
    }

    fun getManufacturer(): String {
        return Build.MANUFACTURER
    }

    fun getModel(): String {
        return Build.MODEL
    }

    fun getOsVersion(): String {
        // Joins the release name with the API level: a release of "14" with SDK_INT 34 gives
        // "Android 14 (API 34)".
        return "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"
    }

    /**
     * Height comes first and width second, which matches the order noted on
     * DeviceInformation.screenResolution.
     */
    fun getScreenResolution(): Pair<Int, Int> {
        return Pair(
            context.resources.displayMetrics.heightPixels,
            context.resources.displayMetrics.widthPixels
        )
    }

    fun getScreenDpi(): Int {
        return context.resources.displayMetrics.densityDpi
    }
}
