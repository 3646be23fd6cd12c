/*
 * Draws the PIN pips and a phone-style keypad but keeps no PIN of its own: every key hands a new
 * string to onPinChange, and the caller passes it back as pin. Digit keys go through
 * PinDigitAction with the shared PinDigitAppender, and delete goes through PinFirstCharAction. The
 * error shake moves the pip row by writing to one remembered offset state.
 */
package pinfield

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.infosheet.ui.InfoSheetLocals
import app.theme.AppTheme
import login.pin.PinDigitAction
import login.pin.PinDigitAppender
import login.pin.PinFirstCharAction
import login.pin.PinShakeAnimation
import nz.alrevia.app.R

/**
 * PIN entry: one pip per digit of maxLength, filled for each digit entered, over a keypad of the
 * digits 0-9 and a delete key. Digits past maxLength are ignored; an error colours the pips and
 * shakes them once each time isError turns true.
 */
@Composable
fun PinField(
    pin: String,
    onPinChange: (String) -> Unit,
    maxLength: Int,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
) {
    val hapticFeedback = LocalHapticFeedback.current
    // The offset survives recompositions so PinShakeAnimation can move the row by writing to it;
    // at rest it is 0 dp.
    val shakeOffset = remember { mutableStateOf(0.dp) }
    // Keyed on isError, so the effect restarts only when the flag changes: false to true runs one
    // shake, staying true does not shake again, and turning false cancels a shake still running.
    LaunchedEffect(isError) {
        if (isError) PinShakeAnimation(shakeOffset)
    }
    // Filled and outlined pips both take this colour, so an error recolours the whole row.
    val pipColor = if (isError) InfoSheetLocals.colors.current.errorColor() else AppTheme.colors.accent
    // Built again on each recomposition from the current pin, so a key press appends to the latest
    // value rather than a stale one.
    val onDigit = PinDigitAppender(hapticFeedback, pin, maxLength, onPinChange)

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceEvenly,
    ) {
        Row(
            modifier = Modifier.offset(x = shakeOffset.value),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The pip count is maxLength, not pin.length; with maxLength 4 and pin "12", pips 0
            // and 1 are filled and pips 2 and 3 are outlined.
            repeat(maxLength) { index ->
                val pip = Modifier.size(16.dp).clip(CircleShape)
                Box(
                    if (index < pin.length) {
                        pip.background(pipColor)
                    } else {
                        pip.border(1.dp, pipColor, CircleShape)
                    },
                )
            }
        }
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // Three rows of three keys, reading 1 to 9 from the top left.
            listOf(listOf(1, 2, 3), listOf(4, 5, 6), listOf(7, 8, 9)).forEach { digits ->
                Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                    digits.forEach { digit -> PinKey(PinDigitAction(digit, onDigit)) { PinKeyText("$digit") } }
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                // An empty key-sized gap under 7 keeps 0 under 8 and delete under 9, since every
                // key and gap share KeySize and spacing.
                Spacer(Modifier.size(KeySize))
                PinKey(PinDigitAction(0, onDigit)) { PinKeyText("0") }
                // The delete key; its icon's content description gives it a spoken label.
                PinKey(PinFirstCharAction(pin, onPinChange)) {
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_back),
                        contentDescription = stringResource(R.string.delete),
                        tint = AppTheme.colors.text,
                    )
                }
            }
        }
    }
}

/**
 * The size of each key, also used by the spacer so the last row lines up with the rows above.
 */
private val KeySize = 64.dp

/**
 * A circular touch target; clip comes before clickable so the ripple stays inside the circle.
 */
@Composable
private fun PinKey(onClick: () -> Unit, content: @Composable () -> Unit) {
    Box(
        modifier = Modifier.size(KeySize).clip(CircleShape).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

/**
 * A digit label in the headline style and text colour.
 */
@Composable
private fun PinKeyText(text: String) {
    Text(text = text, style = AppTheme.typography.headline, color = AppTheme.colors.text)
}
