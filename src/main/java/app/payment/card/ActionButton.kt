/*
 * Draws a pill-shaped button showing the Google Pay mark, and a click goes straight to onClick.
 * The button's container colour depends on the boolean read from InfoSheetLocals.stateHolder, and
 * the colour itself comes from the factory in InfoSheetLocals. A fixed 1dp grey border surrounds
 * it.
 */
package app.payment.card

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nz.alrevia.app.R
import app.infosheet.ui.InfoSheetLocals

@Composable
fun actionButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Padding comes before height and minimum width, so the 50dp height and 168dp minimum apply
    // inside the 8dp margin; the outer box is 66dp tall and at least 184dp wide.
    Box(
        modifier = modifier
            .padding(8.dp)
            .height(50.dp)
            .defaultMinSize(minWidth = 168.dp),
        contentAlignment = Alignment.Center
    ) {
        val shape = CircleShape

        // When stateHolder reads false the highlight colour fills the button, and when it reads
        // true the divider colour does.
        val disabledColours = if (!InfoSheetLocals.stateHolder.current) {
            ButtonDefaults.buttonColors(
                containerColor = InfoSheetLocals.viewModelFactory.current.highlightColor()
            )
        } else {
            ButtonDefaults.buttonColors(
                containerColor = InfoSheetLocals.viewModelFactory.current.dividerColor()
            )
        }
        // The button fills the box's width, so it is never narrower than the 168dp minimum.
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            shape = shape,
            colors = disabledColours,
            border = BorderStroke(1.dp, Color(0xFF747775))
        ) {
            // The string resource gives screen readers a label for the mark.
            Image(
                painter = painterResource(id = R.drawable.google_pay_mark),
                contentDescription = stringResource(id = R.string.google_pay)
            )
        }
    }
}
