/*
 * Shows the bank picker sheet. ElteTiaScreen reads the view model's payment state and hands its
 * bank list and current choice to BankSelectionList, which only draws rows and reports taps. A
 * chosen bank goes back up through ElteTiaScreen, which writes it into the payment state with
 * SetSelectedBankReducer and then closes. Below the rows, a help icon reports presses through
 * onCantSeeBankPress.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.banksupport

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip as clipWithShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import nz.alrevia.app.R
import nz.alrevia.feature.directaccounttransfertopup.ui.ElteTiaViewModel
import app.pritaza.ui.SetSelectedBankReducer
import app.retail.model.ZenleZaBankData as BankInfoWithImageRes
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.theme.LocalIsDarkTheme
import app.ui.toolbar.CloseButton
import app.ui.toolbar.TopBar
import androidx.compose.foundation.layout.safeContentPadding as contentInsetsPadding
import loading.placeholder as loadingPlaceholder

/**
 * Without an explicit model, hiltViewModel() supplies one from the current ViewModelStoreOwner.
 * The close callback runs both from the top bar and after any selection.
 */
@Suppress("ViewModelForwarding")
@Composable
fun ElteTiaScreen(
    onCantSeeBankPress: () -> Unit,
    onClosePress: () -> Unit,
    modifier: Modifier = Modifier,
    model: ElteTiaViewModel = hiltViewModel(),
) {
    // Recomposes with each new value emitted by paymentState.stateFlow, so a changed selection
    // redraws the radio buttons.
    val state by model.paymentState.stateFlow.collectAsState()
    // The selection is reduced into the state before onClosePress runs, so every close that
    // follows a tap has a stored choice. The close button alone leaves the state unchanged.
    BankSelectionList(
        modifier = modifier,
        list = state.banks,
        selected = state.selectedBank,
        onBankSelected = {
            model.paymentState.reduce(SetSelectedBankReducer(it))

            onClosePress()
        },
        onCantSeeBankPress = onCantSeeBankPress,
        onClosePress = onClosePress,
    )
}

/**
 * Holds no state of its own. An empty list leaves just the top bar and the help row, and a null
 * selected leaves every radio button unchecked.
 */
@Composable
fun BankSelectionList(
    list: List<BankInfoWithImageRes>,
    selected: BankInfoWithImageRes?,
    onBankSelected: (BankInfoWithImageRes) -> Unit,
    onCantSeeBankPress: () -> Unit,
    onClosePress: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Safe content insets are applied first, then 16 dp more inside them.
    Column(modifier = modifier.contentInsetsPadding().padding(16.dp)) {
        TopBar(
            title = stringResource(R.string.instant_bank_top_up_select_bank),
            modifier = Modifier.padding(bottom = 16.dp),
            trailing = { CloseButton(onClosePress) },
        )

        // Each bank gets a row whose 48 dp logo uses the dark or light large logo URL depending on
        // the theme, clipped to rounded corners and covered by a loading placeholder. Its radio
        // button is checked when item == selected.
        list.forEach { item ->
            ListItem(
                modifier =
                    Modifier.clickable {
                        // Tapping anywhere on the row and tapping its radio button both call
                        // onBankSelected with this item. Re-selecting the current bank still fires
                        // it.
                        onBankSelected(item)
                    },
                leadingContent = {
                    // Placeholder stays visible until the logo has loaded
                    val visibleState = remember { mutableStateOf(true) }
                    val isDarkTheme = LocalIsDarkTheme.current
                    AsyncImage(
                        model = if (isDarkTheme) item.logoDarkLargeUrl else item.logoLightLargeUrl,
                        contentDescription =
                            stringResource(R.string.bank_logo_content_description, item.name),
                        modifier =
                            Modifier
                                .padding(
                                    start = 12.dp,
                                    end = 16.dp,
                                ).size(48.dp)
                                .clipWithShape(RoundedCornerShape(4.dp))
                                .loadingPlaceholder(visibleState.value),
                        onState = remember(visibleState) { VisibleStateUpdater(visibleState) },
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Fit,
                    )
                },
                headlineContent = {
                    Text(item.name)
                },
                trailingContent = {
                    RadioButton(
                        selected = item == selected,
                        onClick = BankClickAction(onBankSelected, item),
                        modifier = Modifier.padding(end = 4.dp),
                    )
                },
            )

            // Spacing comes after every row, the last one included, so 16 dp always sits above the
            // help row.
            Spacer(Modifier.height(16.dp))
        }

        // Only the icon inside this row is clickable; the text is plain.
        Row(
            modifier = Modifier.padding(bottom = 8.dp),
        ) {
            Text(
                stringResource(R.string.direct_account_transfer_cant_see_your_bank),
                color = LocalAppColors.current.secondaryText,
                style = LocalAppTypography.current.label,
            )
            // The icon is a 14 dp target with its own remembered interaction source and an
            // unbounded ripple, so the press effect is not clipped to the icon. Its
            // contentDescription is null, so it has no spoken label.
            Icon(
                painter = painterResource(R.drawable.ic_help),
                contentDescription = null,
                modifier =
                    Modifier
                        .padding(horizontal = 6.dp)
                        .size(14.dp)
                        .align(Alignment.CenterVertically)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = rememberRipple(bounded = false),
                            onClick = onCantSeeBankPress,
                        ),
                tint = LocalAppColors.current.iconTint,
            )
        }
    }
}
