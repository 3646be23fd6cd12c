/*
 * Provides a composable copyable() modifier. It draws a themed ripple driven by a remembered
 * interaction source and installs CopyToastCoroutine's gesture handling, so a tap or long press
 * copies textProvider's text and shows a formatted toast.
 */
package app.drawing

import android.widget.Toast
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import nz.alrevia.app.R

class CopyableComposable(private val text: String, private val enabled: Boolean, private val textProvider: () -> String) {
    @Composable
    fun Modifier.copyable(): Modifier {
        val context = LocalContext.current
        // Remembered so that one Toast instance survives recomposition and later copies can cancel
        // and re-show it.
        val toast = remember { Toast.makeText(context, "", Toast.LENGTH_SHORT) }
        val clipboard = LocalClipboardManager.current
        val feedback = LocalHapticFeedback.current
        // The toast message is the copy_toast string formatted with this class's text. This local
        // shadows the property of the same name.
        val text = stringResource(R.string.copy_toast, text)
        val scrollState = remember { MutableInteractionSource() }
        val composable = CopyToastCoroutine(enabled, feedback, textProvider, clipboard, toast, text, scrollState)
        // The ripple and the press handler share scrollState, so the Press and Release events they
        // emit drive this indication.
        val result =  this.indication(scrollState, ripple(color = AppTheme.colors.ripple))
        // Keyed on enabled, textProvider and text, so the detector is restarted when they change on
        // recomposition.
        return result.pointerInput(enabled, textProvider, text) {
            composable.run { invoke() }
        }
    }
}
