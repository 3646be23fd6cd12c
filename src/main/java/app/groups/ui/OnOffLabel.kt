/*
 * Draws the trailing On or Off text for a settings row, styled from the InfoSheetLocals
 * composition locals.
 */
package app.groups.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.infosheet.ui.InfoSheetLocals

internal class OnOffLabel(
    private val item: ListItem
) {
    @Composable
    operator fun invoke(state: SlotVisibility) {
        // Any other state, such as Hidden, emits no Text.
        if (state == SlotVisibility.On || state == SlotVisibility.Off) {
            // The label follows the item's own state rather than the passed one
            val labelText = if (item.onOffState == SlotVisibility.On) "On" else "Off"

            // The text style comes from the onOffText of flag, and the colour comes from the
            // tickColor of viewModelFactory.
            val toggletextStyle = InfoSheetLocals.flag.current
            val togglenewcolor = InfoSheetLocals.viewModelFactory.current

            val colors = togglenewcolor
            val textColor = colors.tickColor
            val textStyle = toggletextStyle.onOffText

            // A trailing padding of 10 dp keeps the label away from the row's end edge.
            Text(
                text = labelText,
                modifier = Modifier.padding(end = 10.dp),
                color = textColor,
                style = textStyle
            )
        }
    }
}
