/*
 * Holds four ready-made composable lambdas for Google Pay rows: an empty slot, the Google Pay
 * mark, its text label and a radio button. They are stored as values, so callers can pass them
 * where a composable slot is expected without defining their own.
 */
package app.payment.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nz.alrevia.app.R
import radio.RadioButton

object GooglePayPreviews {
    /**
     * Emits nothing, for slots that must stay empty.
     */
    val previewBlank = @Composable {}

    /**
     * Fit scales the mark to the 72dp width while keeping its aspect ratio, inside 3dp of padding.
     */
    val previewIcon = @Composable {
        Image(
            painter = painterResource(id = R.drawable.google_pay_mark),
            contentDescription = stringResource(id = R.string.google_pay),
            modifier = Modifier
                .padding(3.dp)
                .width(72.dp),
            contentScale = ContentScale.Fit
        )
    }

    val previewText = @Composable {
        Text(text = stringResource(id = R.string.google_pay))
    }

    /**
     * A radio button that is never selected and whose click does nothing.
     */
    val previewDivider = @Composable {
        RadioButton(
            selected = false,
            onClick = {},
            modifier = Modifier.padding(4.dp)
        )
    }
}
