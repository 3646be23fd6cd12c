/*
 * Lays out an info sheet header inside the info sheet content host: a top bar with the title and a
 * trailing close button that calls onBackPress, then the description below it.
 */
package app.ui.toolbar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.infosheet.ui.InfoSheetContentHost
import app.infosheet.ui.InfoSheetLocals

/** Default header with a top bar and a description. */
@Composable
fun SheetHeader(
  title: String,
  description: String,
  onBackPress: () -> Unit,
  modifier: Modifier = Modifier,
) {
  InfoSheetContentHost {
    // Chained padding gives 16dp on each side and 32dp at the bottom.
    Column(
      modifier = modifier.padding(16.dp).padding(bottom = 16.dp),
    ) {
      TopBar(
        trailing = {
          CloseButton(
            onClick = { onBackPress() },
          )
        },
        title = title,
      )

      Text(
        text = description,
        modifier = Modifier.padding(top = 12.dp),
        style = InfoSheetLocals.flag.current.body,
      )
    }
  }
}
