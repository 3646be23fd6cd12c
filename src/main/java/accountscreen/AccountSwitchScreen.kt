/*
 * Renders a sheet-style account picker. It collects the view model's UI state and wraps each
 * account in a radio item, marking as selected the one whose id matches the current account.
 * Picking an item runs AccountSwitchAction, which switches the account and then calls onDismiss.
 */
package accountscreen

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import identity.account
import nz.alrevia.app.R
import nz.alrevia.feature.account.account.AccountViewModel
import radio.RadioGroup
import app.ui.modifier.sheetBase as sheetContainer
import app.ui.toolbar.TopBar

/**
 * The default view model is scoped to the hosting context, so that context must be a
 * ViewModelStoreOwner or the cast throws.
 */
@Composable
fun AccountSwitcher(
    model: AccountViewModel = hiltViewModel(LocalContext.current as ViewModelStoreOwner),
    onDismiss: () -> Unit,
) {
    val state by model.uiState.stateFlow.collectAsState()
    BoxWithConstraints {
        val modifier = Modifier.sheetContainer()
        // Subtracts the bottom navigation bar inset, converted from pixels to dp. For example,
        // 800dp of space with a 48dp bar leaves 752dp.
        val maxHeight = maxHeight - with(LocalDensity.current) { WindowInsets.navigationBars.getBottom(this).toDp() }
        // The column is capped 16dp below that height and pads its own bottom by 16dp.
        Column(modifier.heightIn(max = maxHeight - 16.dp).fillMaxWidth().padding(bottom = 16.dp)) {
            TopBar(
                title = stringResource(id = R.string.switch_account),
                modifier = Modifier.padding(horizontal = 16.dp).padding(top = 16.dp),
            )
            val accounts = state.accounts.map { AccountItem(it) }
            // Nothing is selected while the current value is not loaded or no account id matches.
            RadioGroup(
                items = accounts,
                modifier = Modifier.padding(bottom = 16.dp),
                selected = accounts.firstOrNull { it.customerSummary.id == state.state.value?.account?.id },
                onSelectionChange = AccountSwitchAction(model, onDismiss),
            )
        }
    }
}
