package app.navigation

import androidx.annotation.StringRes

/**
 * A web wrapper route opening [path], with every other argument at the default its nav argument
 * declares: no title resource, the top bar shown and state changes off.
 */
fun SyraViaRoute(
    path: String,
    @StringRes titleRes: Int = 0,
    titleValue: String? = null,
    showTitleBar: Boolean = true,
    modifiesState: Boolean = false,
): SyraViaRoute = SyraViaRoute(titleRes, path, titleValue, showTitleBar, modifiesState)
