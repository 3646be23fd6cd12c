/*
 * Holds shared composable lambdas for the toolbar: backIcon is the fixed back arrow with its
 * string resource and tint, which NavigationButtonDefault uses, and toolbarPreview renders
 * defaultToolbar with a placeholder title and a no-op back action.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package toolbar

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.infosheet.ui.InfoSheetLocals
import icons.ToolbarIcons
import nz.alrevia.app.R

object ToolbarContent {
    val backIcon: @Composable () -> Unit = {
        Icon(
            painter = ToolbarIcons.back(),
            contentDescription = stringResource(R.string.content_description_back),
            tint = InfoSheetLocals.viewModelFactory.current.checkedThumbColor(),
        )
    }

    val toolbarPreview: @Composable () -> Unit = {
        defaultToolbar(title = "Toolbar title", onBack = EmptyAction)
    }
}
