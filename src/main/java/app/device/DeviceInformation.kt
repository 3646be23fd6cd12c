/*
 * Holds one snapshot of the device's make, model, OS version, screen size and density.
 */
package app.device

data class DeviceInformation (
    val deviceMake: String,
    val deviceModel: String,
    val deviceOsVersion: String,
    val screenResolution: Pair<Int, Int>, // (height, width)
    val screenDpi: Int
)
