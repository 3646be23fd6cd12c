/*
 * Section heading text using the app's title style, with 16dp horizontal and 4dp vertical padding
 * added after any caller modifier.
 */
package app.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.theme.LocalAppTypography as LocalTextStyles

@Composable
fun TitleText(title: String, modifier: Modifier = Modifier) =
    Text(text = title, modifier = modifier.padding(16.dp, 4.dp), style = LocalTextStyles.current.title)
