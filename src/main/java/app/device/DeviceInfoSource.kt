/*
 * Declares the single call that yields a DeviceInformation, which DeviceInfoProvider implements.
 */
package app.device

interface DeviceInfoSource {
    fun getDeviceInfo(): DeviceInformation
}
