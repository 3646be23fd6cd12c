/*
 * Lays out the processing-fee sheet: a header with a close button, then the explanation text.
 */
package topup.card

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.ui.toolbar.CloseButton as BottomSheetCloseButton
import app.ui.toolbar.TopBar as BottomSheetHeader

import app.theme.AppTheme

/**
 * Sheet that explains the card processing fee shown on the card top-up screen.
 */
@Composable
fun ProcessingFeeInfoScreen(onClosePress: () -> Unit) {
    // Sixteen dp of padding goes around the content, and the navigation-bar inset is added inside
    // it so the text stays clear of the system bar.
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp).navigationBarsPadding()) {
        BottomSheetHeader("Card processing fee") {
            // The close button only calls onClosePress; dismissing the sheet is left to the
            // caller.
            BottomSheetCloseButton(onClosePress)
        }
        Text(
            text = "Card payments cost us a processing fee. It is added on top of your top-up, " +
                "so the full amount you enter reaches your wallet. The total you pay is shown " +
                "before you confirm.",
            style = AppTheme.typography.primary,
            modifier = Modifier.padding(vertical = 16.dp),
        )
    }
}
