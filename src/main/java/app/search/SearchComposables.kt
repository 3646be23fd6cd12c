/*
 * Groups the slot lambdas for the search field: a label text, a search icon, a clear icon and a
 * search button icon.
 */
package app.search

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import nz.alrevia.app.R

/** Shared composable lambdas for the search UI. */

object SearchComposables {
    /**
     * Resolves the label string from the composition's current context each time it composes.
     */
    val searchLabelContent: @Composable () -> Unit =
        {
            Text(text = LocalContext.current.getString(R.string.search_label))
        }

    val searchIconContent: @Composable () -> Unit =
        {
            Icon(imageVector = Icons.Filled.Search, contentDescription = "Search Icon")
        }

    /**
     * The content description gives screen readers a spoken name for the clear icon.
     */
    val clearSearchIconContent: @Composable () -> Unit =
        {
            Icon(
                imageVector = Icons.Filled.Clear,
                contentDescription = "Clear Search Field",
            )
        }

    /**
     * Draws the same icon and description as searchIconContent, but is a separate lambda instance.
     */
    val searchIconButtonContent: @Composable () -> Unit =
        {
            Icon(imageVector = Icons.Filled.Search, contentDescription = "Search Icon")
        }
}
