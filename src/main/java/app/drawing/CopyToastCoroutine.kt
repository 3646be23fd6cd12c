/*
 * Sets up copy-to-clipboard gestures. invoke builds a long-press action and a press handler from
 * the same settings and passes both to detectTapGestures; the enabled flag decides which of the
 * two performs the copy. A copy gives haptic feedback, puts textProvider's current result on the
 * clipboard and shows the prebuilt message on the shared Toast. The press handler runs for every
 * press, emitting a Press and then its matching Release on the interaction source, so an
 * indication reading that source tracks the finger.
 */
package app.drawing

import android.widget.Toast
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

class CopyToastCoroutine(
    private val enabled: Boolean,
    private val feedback: HapticFeedback,
    private val textProvider: () -> String,
    private val clipboard: ClipboardManager,
    private val toast: Toast,
    private val text: String,
    private val scrollState: MutableInteractionSource
) {
    /**
     * Copies on long press when [enabled], otherwise when a press is released.
     */
    suspend fun PointerInputScope.invoke() {
        // Both handlers get the same dependencies, and only the press handler also needs the
        // interaction source.
        val longPressAction = CopyToastAction(enabled, feedback, textProvider, clipboard, toast, text)
        val pressFlow = CopyToastFlow(enabled, feedback, textProvider, clipboard, toast, text, scrollState)
        detectTapGestures(
            onLongPress = longPressAction,
            onPress = { with(pressFlow) { invoke(it) } }
        )
    }

    class CopyToastAction(
        private val enabled: Boolean,
        private val feedback: HapticFeedback,
        private val textProvider: () -> String,
        private val clipboard: ClipboardManager,
        private val toast: Toast,
        private val text: String
    ): (Offset) -> Unit {
        /**
         * detectTapGestures calls this with the long-press position, which is not used. Nothing
         * happens unless enabled is set.
         */
        override fun invoke(it: Offset) {
            if (enabled) {
                feedback.performHapticFeedback(HapticFeedbackType.LongPress)
                clipboard.setText(AnnotatedString(textProvider()))
                // Cancelling first stops any toast still showing from this same instance before it
                // is shown again with the message.
                toast.cancel()
                toast.setText(text)
                toast.show()
            }
        }
    }

    class CopyToastFlow(
        private val enabled: Boolean,
        private val feedback: HapticFeedback,
        private val textProvider: () -> String,
        private val clipboard: ClipboardManager,
        private val toast: Toast,
        private val text: String,
        private val interactionSource: MutableInteractionSource
    ) {
        /**
         * This runs for every press, whatever enabled is. In the release-copy mode it also gives a
         * haptic tick as the press starts.
         */
        suspend fun PressGestureScope.invoke(offset: Offset) {
            if (!enabled) {
                feedback.performHapticFeedback(HapticFeedbackType.LongPress)
            }

            // The same Press object is later wrapped in Release, so listeners can pair the start
            // of the press with its end.
            val interaction = PressInteraction.Press(offset)
            interactionSource.emit(interaction)

            /*
            Awaits for the gesture to either be canceled or finished by the user lifting their finger.
             */
            val released = tryAwaitRelease()
            interactionSource.emit(
                PressInteraction.Release(interaction))

            // Copies only after lifting, not when the gesture is cancelled.
            if (released && !enabled) {
                feedback.performHapticFeedback(HapticFeedbackType.LongPress)
                clipboard.setText(AnnotatedString(textProvider()))
                toast.cancel()
                toast.setText(text)
                toast.show()
            }
        }
    }
}
