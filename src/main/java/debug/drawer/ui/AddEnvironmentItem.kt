/*
 * Builds a lazy-list item holding an icon-and-text button, labelled with the
 * add-custom-environment string and padded 8 dp horizontally.
 */
package debug.drawer.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.IconTextButton
import nz.alrevia.app.R

/**
 * Returns the item lambda rather than composing directly; onAddClick is only invoked when the
 * button is clicked.
 */
fun AddEnvironmentItem(onAddClick: () -> Unit): @Composable LazyItemScope.() -> Unit = {
    IconTextButton(
        text = stringResource(id = R.string.add_custom_environment),
        onClick = { onAddClick() },
        modifier = Modifier.padding(horizontal = 8.dp)
    )
}
