/*
 * Supplies an option's label and optional secondary text for radio rows.
 */
package radio

import androidx.compose.runtime.Composable

interface RadioItem {
    val label: String
        @Composable get

    val supportingText: String?
        @Composable get() = null
}
