/*
 * Groups composable lambdas used as snackbar content: ErrorSnackbarLambda routes host data to
 * either a plain caption or a Material 3 Snackbar, while the other two draw fixed content.
 */
package app.ui.snackbar

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import app.infosheet.ui.InfoSheetLocals

object SnackbarLambdas {
     object ErrorSnackbarLambda: @Composable (SnackbarData) -> Unit {
        @Composable
        override fun invoke(data: SnackbarData) {
            val message = data.visuals.message

            // Messages tagged with the "#error#" prefix become captions with the tag and
            // surrounding whitespace removed, so "#error# Offline" shows as "Offline".
            if (message.startsWith("#error#")) {
                SnackbarCaption(message.removePrefix("#error#").trim())
            } else {
                // The action colour comes from checkedThumbColor() on the current
                // InfoSheetLocals.viewModelFactory value.
                val sliderColors = InfoSheetLocals.viewModelFactory.current
                Snackbar(
                    snackbarData = data,
                    shape = RoundedCornerShape(6),
                    actionColor = sliderColors.checkedThumbColor()
                )
            }
        }

    }


    object OhStinkSnackbarLambda : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            SnackbarCaption("Oh stink! We couldn't save your preference\u2014check your connection and give it another go.")
        }

    }

    object UndoSnackbarLambda : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            val sliderColors = InfoSheetLocals.viewModelFactory.current
            // Uses FakeSnackbarData rather than host data, so the message and Undo label are fixed
            // and tapping Undo does nothing.
            Snackbar(
                snackbarData = FakeSnackbarData(),
                shape = RoundedCornerShape(6),
                actionColor = sliderColors.checkedThumbColor()
            )
        }

    }





}
