/*
 * Renders a tab's label as plain text.
 */
package app.ui.tabs

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun TabLabelContent(label: String) {
    Text(text = label)
}
