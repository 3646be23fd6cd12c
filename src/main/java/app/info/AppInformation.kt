/*
 * Bundles the application id, version code and name, and build type, each with a default.
 */
package app.info

data class AppInformation(
    val applicationId: String = "org.example.mobile",
    val versionCode: Int = 23112801,
    val versionName: String = "19.0",
    val buildType: String = "release",
)
