/*
 * Draws a horizontal bar whose filled part has a fixed width, with optional texts under it.
 * LabeledRow hosts the bar in an InfoSheetContentHost and stacks TintedBox over a row of label and
 * value. Colors come from InfoSheetLocals.viewModelFactory and the text style from
 * InfoSheetLocals.flag.
 */
package app.ui.rows

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.infosheet.ui.InfoSheetContentHost
import app.infosheet.ui.InfoSheetLocals

// ============================================================================
// Row Components
// ============================================================================

/**
 * Tinted bar with an optional label at the start and an optional value at the end below it.
 */
@Composable
fun LabeledRow(
    size: Dp,
    modifier: Modifier = Modifier,
    label: String? = null,
    value: String? = null,
    color: Color = InfoSheetLocals.viewModelFactory.current.checkedThumbColor()
) {
    InfoSheetContentHost {
        Column(modifier = modifier) {
            // LabeledRow passes borderColor() as the track color, overriding TintedBox's default
            // of enabledTrackColor().
            TintedBox(
                size = size,
                modifier = Modifier.clip(RoundedCornerShape(10.dp)),
                color = color,
                borderColor = InfoSheetLocals.viewModelFactory.current.borderColor()
            )
            // The 8dp top padding spaces the texts from the bar.
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
            ) {
                // A null label draws nothing, but the spacer still takes the free width, so the
                // value stays at the end.
                label?.let {
                    Text(
                        text = it,
                        style = InfoSheetLocals.flag.current.body,
                    )
                }
                // Pushes the value to the end of the row
                Spacer(Modifier.weight(1f))
                value?.let {
                    Text(
                        text = it,
                        style = InfoSheetLocals.flag.current.body,
                    )
                }
            }
        }
    }
}

/**
 * Composable TintedBox: draws a border-colored track with an inner content-colored bar of the given width.
 */
@Composable
fun TintedBox(
    size: Dp,
    modifier: Modifier = Modifier,
    color: Color = InfoSheetLocals.viewModelFactory.current.checkedThumbColor(),
    borderColor: Color = InfoSheetLocals.viewModelFactory.current.enabledTrackColor()
) {
    // The caller's modifier comes first in the chain, so LabeledRow's clip applies before this
    // background is drawn. The track always spans the full width and is 8dp tall.
    Box(
        modifier = modifier
            .background(borderColor, RoundedCornerShape(10.dp))
            .fillMaxWidth()
            .height(8.dp)
    ) {
        // width(size) respects the parent's constraints, so a size wider than the track is cut to
        // the track width. For example, 40.dp on a 200dp track fills the first 40dp from the start
        // edge.
        Box(
            modifier = Modifier
                .background(color, RoundedCornerShape(10.dp))
                .fillMaxHeight()
                .width(size)
                .align(Alignment.CenterStart)
        ) { }
    }
}
