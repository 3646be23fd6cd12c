/*
 * Supplies the shared card wrapper and radio colours for the drawer's environment rows. Both use
 * the Material 2 components rather than Material 3.
 */
package debug.drawer.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.RadioButtonColors
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The card each environment row of the drawer's list sits in: full width, set apart from the rows
 * above and below it.
 */
@Composable
internal fun EnvironmentCard(content: @Composable () -> Unit) {
    // The padding sits outside the card, so two cards in a row end up 8dp apart (4dp below one
    // plus 4dp above the next) and 16dp from the sides.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp),
        content = content,
    )
}

/**
 * Radio button colors of the environment rows: the selected button takes [selectedColor], the
 * others keep the material defaults.
 */
@Composable
internal fun radioButtonColors(selectedColor: Color): RadioButtonColors =
    RadioButtonDefaults.colors(selectedColor = selectedColor)
