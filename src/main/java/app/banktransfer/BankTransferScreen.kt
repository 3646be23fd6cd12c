/*
 * Renders the screen for topping up a wallet by bank transfer. BankTransferScreen collects the
 * view model's state flow and shows BankTransferContent only once the user value is a Success; any
 * other state goes to AsyncStateContent. BankTransferContent builds a scaffold with a toolbar, an
 * explanatory body, a transfer-times banner, the detail rows from state.details and a return
 * button. BankTransferFieldRows draws each detail with a selectable value and a copy action. The
 * caller's back callback is shared by the toolbar, the return button and the loading view.
 */
package app.banktransfer

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.arch.Success
import app.async.AsyncStateContent
import app.async.Palette as LoadingStyle
import app.clipboard.copyable
import app.theme.LocalColors
import app.theme.LocalDarkTheme
import app.theme.LocalDimensions as LocalDimens
import app.theme.LocalTypography
import app.theme.LocalTypography as LocalStyle
import app.ui.BannerCard as InfoBanner
import app.ui.TextButton
import app.ui.previews.listItemWithSlots as ListItemWithSlots
import app.ui.snackbar.SnackbarHost
import androidx.compose.ui.draw.clip
import toolbar.defaultToolbarColors
import toolbar.simpleToolbar as SimpleToolbar
import nz.alrevia.feature.wallet.topup.BankTransferViewModel
import nz.alrevia.app.R

@Composable
fun BankTransferScreen(
    model: BankTransferViewModel = hiltViewModel(),
    onBackPress: () -> Unit,
) {
    // Delegating with by makes every emission of the state flow recompose this function with the
    // newest state.
    val state by model.state.stateFlow.collectAsState()

    // Crossfade is keyed on state.user alone, so only a change of the user value fades between the
    // loading view and the content.
    Crossfade(targetState = state.user, label = "Loading Bank Transfer Screen") { user ->
        if (user is Success) {
            // The whole state goes down here, so the content reads the user, the currency, the
            // banner text and the details from one snapshot.
            BankTransferContent(state, onBackPress)
        } else {
            // For every non-Success user value, one lambda launches
            // ReloadContinuation(model).reload() in the view model's scope and another calls
            // onBackPress.
            AsyncStateContent(
                state.user,
                { model.viewModelScope.launch { ReloadContinuation(model).reload() } },
                { onBackPress() },
                "Loading Bank Transfer Screen",
                mode = LoadingStyle.LightDark,
            )
        }
    }
}

@Composable
internal fun BankTransferFieldRows(fields: List<BankTransferField>) {
    // Each field emits a label and a box in order, so an empty list renders nothing.
    for (field in fields) {
        Text(
            text = stringResource(field.labelRes),
            style = LocalTypography.current.label,
        )
        // Padding comes before the background, so the 6dp and 24dp gaps stay outside the tinted
        // box. The border uses the theme's content colour at 10% alpha, for example contentOnDark
        // when LocalDarkTheme is true.
        Box(
            modifier = Modifier
                .padding(top = 6.dp, bottom = 24.dp)
                .background(LocalColors.current.surface, shape = RoundedCornerShape(8.dp))
                .fillMaxWidth()
                .border(
                    LocalDimens.current.borderWidth,
                    (if (LocalDarkTheme.current) LocalColors.current.contentOnDark else LocalColors.current.contentOnLight).copy(alpha = 0.1f),
                    RoundedCornerShape(8.dp),
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // The value sits at the start and can be selected by hand, separately from the copy
            // action.
            SelectionContainer(Modifier.align(Alignment.CenterStart)) {
                Text(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 13.dp).align(Alignment.CenterStart),
                    text = field.value,
                    style = LocalStyle.current.body,
                )
            }
            // Modifier order matters here: the 1dp inset keeps the clip inside the border. The
            // copyable modifier gets the field's label as its text and returns field.value on
            // copy. The inner padding after it enlarges the touch area.
            Text(
                text = stringResource(R.string.copy),
                style = LocalTypography.current.button,
                color = LocalColors.current.primary,
                modifier = Modifier
                    .padding(1.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .copyable(text = stringResource(field.labelRes), enabled = true, onCopyValue = { field.value })
                    .padding(horizontal = 16.dp, vertical = 13.dp)
                    .align(Alignment.CenterEnd),
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BankTransferContent(state: BankTransferState, onBack: () -> Unit) {
    // remember keeps the same SnackbarHostState across recompositions, so the host keeps its
    // queue.
    val snackbarState = remember { SnackbarHostState() }
    // One colours object feeds both the toolbar and the nestedScroll connection, so scrolling the
    // column reaches the toolbar.
    val toolbarColors = defaultToolbarColors()

    ListItemWithSlots(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(toolbarColors.nestedScrollConnection)
            .statusBarsPadding()
            .navigationBarsPadding(),
        topBar = {
            SimpleToolbar(
                onBackPress = onBack,
                title = stringResource(R.string.title_top_up_with_bank_transfer),
                colors = toolbarColors,
            )
        },
        snackbarHost = {
            SnackbarHost(snackbarState)
        },
        content = { innerPadding ->
            Column(Modifier.padding(innerPadding).padding(horizontal = 16.dp).verticalScroll(rememberScrollState())) {
                // The resolved possessive name fills two format arguments and the currency code a
                // third. A null user value or name gives an empty string.
                Text(
                    text = stringResource(
                        R.string.body_top_up_with_bank_transfer,
                        state.user.value?.nameOrPronounPossessive?.resolve() ?: "",
                        state.user.value?.nameOrPronounPossessive?.resolve() ?: "",
                        state.currencyCode,
                    ),
                    style = LocalStyle.current.body,
                )
                // state.waitTimeAlertId is resolved as a string resource for the banner body.
                InfoBanner(
                    stringResource(R.string.banner_title_transfer_times),
                    stringResource(state.waitTimeAlertId),
                    Modifier.padding(top = 20.dp),
                )
                Text(modifier = Modifier.padding(top = 24.dp, bottom = 20.dp), text = stringResource(R.string.copy_these_details), style = LocalStyle.current.subtitle)
                // This renders every entry of state.details in list order.
                BankTransferFieldRows(fields = state.details)
                TextButton(text = stringResource(R.string.label_return_to_wallet), modifier = Modifier.fillMaxWidth(), onClick = onBack)
                // Leaves 40dp below the button at the end of the scroll.
                Spacer(Modifier.height(40.dp))
            }
        },
    )
}
