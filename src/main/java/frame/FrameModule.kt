/*
 * Builds a new device info provider from the given context on each call.
 */
package frame

import android.content.Context
import app.device.DeviceInfoProvider

/** What the app reports about the device it runs on. */
class FrameModule {
    fun provideDeviceInfo(context: Context): DeviceInfoProvider = DeviceInfoProvider(context)
}
