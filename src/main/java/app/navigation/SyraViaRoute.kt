package app.navigation

import android.net.Uri
import androidx.annotation.StringRes
import androidx.navigation.NavBackStackEntry
import androidx.navigation.navArgument
import app.navigation.route.Route

/**
 * Custom Web navigation. provides default path and title
 *
 * @param titleRes top app bar title string id
 * @param startPath start path for web wrapper route
 * @param titleValue optional top app bar text input
 * @param showTitleBar show the top bar
 * @param modifiesState whether the wrapper allows modifications of internal state
 */
class SyraViaRoute(
    @StringRes val titleRes: Int,
    private val startPath: String,
    private val titleValue: String? = null,
    private val showTitleBar: Boolean,
    private val modifiesState: Boolean
) : Route {
    /**
     * Template with placeholders for every argument; getRouteName must use the same parameter
     * names.
     */
    override val route: String = "web-wrapper?path={path}&title={title}&titleValue={titleValue}&" +
            "showTitleBar={showTitleBar}&modifiesState={modifiesState}"
    /**
     * Each argument's default here matches the fallback used in SyraViaArgs.
     */
    private val navArguments = listOf(
        navArgument(PATH, PathArgumentInit),
        navArgument(TITLE, TitleArgumentInit),
        navArgument(TITLE_VALUE, TitleValueArgumentInit),
        navArgument(SHOW_TITLE_BAR, ShowTitleBarArgumentInit),
        navArgument(MODIFIES_STATE, ModifiesStateArgumentInit)
    )

    override val namedNavArguments = navArguments

    /**
     * The path and titleValue are URI-encoded; titleValue is left out entirely when null, so
     * the destination falls back to the null default.
     */
    override val routeName: String get() =
        "web-wrapper?path=" + Uri.encode(startPath) + "&title=" + titleRes +
                "&showTitleBar=" + showTitleBar + "&modifiesState=" + modifiesState +
                titleValue?.let {
                    "&titleValue=" + Uri.encode(it)
                }.orEmpty()

    /**
     * Compares the same five fields that hashCode combines; keep the two in step.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SyraViaRoute) return false
        return startPath == other.startPath &&
                titleRes == other.titleRes &&
                titleValue == other.titleValue &&
                showTitleBar == other.showTitleBar &&
                modifiesState == other.modifiesState
    }

    /**
     * Standard 31-multiplier combination; a null titleValue counts as 0 and booleans as 1 or 0.
     */
    override fun hashCode(): Int {
        var result = startPath.hashCode()
        result = result * 31 + titleRes
        result = result * 31 + (titleValue?.hashCode() ?: 0)
        result = result * 31 + if (showTitleBar) 1 else 0
        result = result * 31 + if (modifiesState) 1 else 0
        return result
    }

    override fun toString(): String =
        "SyraViaRoute(startPath=" + startPath + ", titleRes=" + titleRes +
                ", titleValue=" + titleValue + ", showTitleBar=" + showTitleBar +
                ", modifiesState=" + modifiesState + ")"

    /**
     * Object holder for nav arguments
     *
     * @param backStackEntry for arg extraction
     * @property path the path for web wrapper
     * @property title the title for web wrapper top bar
     * @property titleValue the title value for web wrapper top bar
     * @property showTitleBar whether to show the top bar
     * @property modifiesState whether the wrapper allows modifications of internal state
     */
    class SyraViaArgs(backStackEntry: NavBackStackEntry) {
        /**
         * Fallbacks match the nav argument defaults, used when the entry carries no arguments
         * bundle.
         */
        val path: String = backStackEntry.arguments?.getString(PATH) ?: "/"
        val title: Int = backStackEntry.arguments?.getInt(TITLE) ?: 0
        val titleValue: String? = backStackEntry.arguments?.getString(TITLE_VALUE)
        /**
         * getBoolean returns false for an absent key, so true applies only when arguments is null.
         */
        val showTitleBar: Boolean = backStackEntry.arguments?.getBoolean(
            SHOW_TITLE_BAR) ?: true
        val modifiesState: Boolean = backStackEntry.arguments?.getBoolean(
            MODIFIES_STATE) ?: false
    }

    private companion object {
        const val PATH = "path"
        const val TITLE = "title"
        const val TITLE_VALUE = "titleValue"
        const val SHOW_TITLE_BAR = "showTitleBar"
        const val MODIFIES_STATE = "modifiesState"
    }
}
