/*
 * Holds a shared composable lambda that renders the label "Next".
 */
package app.ui.paging

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object NextButtonHost {
    val nextButton: @Composable () -> Unit =
        {
            Text("Next")
        }
}
