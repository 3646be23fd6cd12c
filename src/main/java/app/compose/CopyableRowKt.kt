/*
 * Label-and-value row whose value can be copied: the title sits on the left and the value is
 * right-aligned, with copy behaviour attached through the copyable modifier.
 */
package app.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.clipboard.copyable
import app.theme.LocalAppTypography as LocalTextStyles

/**
 * The copy lambda returns value, not title, so the copied text is the displayed value.
 */
@Composable
fun CopyableRow(title: String, value: String) = Row(
    modifier = Modifier
        .copyable(title, true, onCopyValue = { value })
        .padding(16.dp, 12.dp)
        .wrapContentWidth(Alignment.Start),
) {
    // The 16dp end padding keeps a fixed gap between the label and the value.
    Text(title, modifier = Modifier.padding(0.dp, 0.dp, 16.dp, 0.dp), style = LocalTextStyles.current.title)
    // The weight spacer pushes the value toward the row's end.
    Spacer(Modifier.weight(1F))
    Text(
        text = value,
        textAlign = TextAlign.End,
        style = LocalTextStyles.current.body,
    )
}
