/*
 * Offers the two Braze environments as radio items whose label is the constant's own name, read
 * during composition.
 */
package braze

import androidx.compose.runtime.Composable
import radio.RadioItem

/**
 * The Braze environments as the debug control offers them, each labelled by its name; kept apart
 * from the persisted [BrazeEnvironment], which the control maps entry by entry.
 */
enum class Environment : RadioItem {
    Prod,
    Test,
    ;

    /**
     * Renaming a constant changes the text the user sees.
     */
    override val label: String
        @Composable get() = name
}
