/*
 * Shows the login options list in a full-size box, with the selected option and hint text taken
 * from the view model's state. Collection is lifecycle-aware, so updates pause while the screen is
 * stopped, and the list's size is reported to the sheet listener.
 */
package login.nexttime.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.toolbar.SheetSizeListener
import nz.alrevia.core.ui.util.withSizeCallback
import nz.alrevia.feature.login.nexttime.LoginNextTimeViewModel
import loginoptions.LoginOption
import nz.alrevia.feature.login.nexttime.options.LoginOptionsList

@Composable
internal fun LoginOptionsScreen(viewModel: LoginNextTimeViewModel, onClick: () -> Unit, padding: SheetSizeListener) {
    Box(modifier = Modifier.fillMaxSize()) {
        val state by viewModel.state.stateFlow.collectAsStateWithLifecycle()
        // Keyed on onClick, so the list gets the same lambda across recompositions until onClick
        // changes.
        val onOptionClick = remember(onClick) { { onClick() } }
        // If nothing is selected yet, Password is shown as selected.
        LoginOptionsList(
            onOptionClick,
            selectedOption = state.selectedLoginOption ?: LoginOption.Password,
            hintText = state.hintText,
            modifier = Modifier.withSizeCallback(padding),
        )
    }
}
