/*
 * Shows a simple toolbar titled with the direct account transfer top-up heading, with onBack wired
 * to its back press.
 */
package app.pritaza.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import toolbar.simpleToolbar
import nz.alrevia.app.R

/**
 * Top bar with the direct account transfer top-up heading.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HeadingContent(
    onBack: () -> Unit,
    topAppBarColors: androidx.compose.material3.TopAppBarScrollBehavior,
) {
    // The colors parameter receives topAppBarColors, a TopAppBarScrollBehavior, unchanged.
    simpleToolbar(
        stringResource(R.string.direct_account_transfer_top_up_heading),
        onBackPress = onBack,
        colors = topAppBarColors,
    )
}
