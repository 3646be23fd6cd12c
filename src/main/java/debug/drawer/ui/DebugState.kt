/*
 * Holds the debug drawer's data as Outcome values, each starting as Loading, and derives the
 * environment list, info rows and a completeness flag in property initializers. These run in the
 * constructor, so every copy with new outcomes recomputes them. updateEnvironment and
 * identityAuthenticated do not affect isIncomplete, and identity only feeds the user id row.
 */
package debug.drawer.ui

import app.arch.Loading
import app.arch.Outcome
import app.arch.Success
import app.device.DeviceInformation as DeviceInfo
import app.info.AppInformation
import environment.Environment
import app.auth.model.IdentityAuthenticated as Identity
import identity.account
import outcome.isSuccess
import uat.model.UatEnvironment

data class DebugState(
    val selectedEnvironment: Outcome<Environment> = Loading(),
    val uatEnvironments: Outcome<Map<Environment.Key, UatEnvironment>> = Loading(),
    val customEnvironments: Outcome<List<Environment.Custom>> = Loading(),
    val updateEnvironment: Outcome<Unit> = Loading(),
    val identityAuthenticated: Outcome<Identity> = Loading(),
    val appInformation: AppInformation? = null,
    val deviceInformation: DeviceInfo? = null
) {
    val isIncomplete: Boolean = (
        !selectedEnvironment.isSuccess() ||
            !uatEnvironments.isSuccess() ||
            !customEnvironments.isSuccess() ||
            appInformation == null ||
            deviceInformation == null
        )

    /**
     * Order is the default provider, then each custom environment followed by
     * defaultLocalEnvironment, then one item per UAT map entry. An outcome without a value adds
     * nothing, so two custom environments and three UAT entries give 1 + 3 + 3 = 7 items.
     */
    val environmentItems: List<EnvironmentProvider> = listOf(
        DefaultEnvironmentProvider,
        *(customEnvironments.value.orEmpty() + listOf(defaultLocalEnvironment))
            .map(::CustomEnvironment)
            .toTypedArray(),
        *uatEnvironments.value
            .orEmpty()
            .map { (key, environment) ->
                UatEnvironmentItem(
                    environmentKey = key,
                    versions = environment
                )
            }
            .toTypedArray()
    ).let { items ->
        val selected = selectedEnvironment
        // A selected environment that matches none of the known items is put in front of them
        if (selected is Success && items.none { it.environment.id == selected.value.id }) {
            // Wraps the selection by its kind and puts it first, so an unmatched selection turns
            // the seven-item example into eight; matching compares ids only.
            listOf(
                when (val environment = selected.value) {
                    is Environment.Custom -> CustomEnvironment(environment)
                    Environment.Default -> DefaultEnvironmentProvider
                    is Environment.Key -> UatEnvironmentItem(environment, defaultRevisionInfo)
                }
            ) + items
        } else {
            items
        }
    }

    val infoItems: List<DebugInfo> = run {
        // Shown as none when identity has no value or no account id.
        val userId = identityAuthenticated.value?.account?.id
        // Rows exist only once both information objects are present; otherwise the list is empty.
        if (appInformation != null && deviceInformation != null) {
            val dpi = deviceInformation.screenDpi
            // Android density bucket of the screen
            val density = when {
                // Bounds are inclusive and checked in order, so 420 dpi maps to xxhdpi and 700 dpi
                // to unknown.
                dpi <= 120 -> "ldpi"
                dpi <= 160 -> "mdpi"
                dpi <= 240 -> "hdpi"
                dpi <= 320 -> "xhdpi"
                dpi <= 480 -> "xxhdpi"
                dpi <= 640 -> "xxxhdpi"
                else -> "unknown"
            }

            // Six rows in fixed order; a 420 dpi screen reads 420dpi (xxhdpi).
            listOf(
                "App Build" to "${appInformation.versionName} (${appInformation.versionCode})",
                "Device" to "${deviceInformation.deviceMake} ${deviceInformation.deviceModel}",
                "OS Version" to deviceInformation.deviceOsVersion,
                "Display Resolution" to "${deviceInformation.screenResolution.first}×${deviceInformation.screenResolution.second}",
                "Display Density" to "${dpi}dpi ($density)",
                "User Id" to (userId ?: "none")
            ).map { (title, value) -> DebugInfo(title = title, value = value) }
        } else {
            emptyList()
        }
    }
}
