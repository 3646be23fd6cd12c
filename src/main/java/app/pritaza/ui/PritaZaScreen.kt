/*
 * Lays out the bank top-up form as one scrolling column inside the scaffold's inner padding:
 * wallet balance, amount input, bank choice, a fading fee breakdown, a login footer with a
 * learn-more link, an optional request error and the continue button. Every value is read from a
 * single ElteTiaState, and every user action leaves through a constructor callback. The screen
 * keeps nothing of its own beyond remembered callback wrappers and the scroll state.
 */
package app.pritaza.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.async.ErrorBoxContainer
import app.theme.AppTheme
import app.ui.ButtonState
import app.ui.ButtonStyle
import app.ui.TextButton
import app.ui.scroll.contentScroll
import app.ui.scroll.rememberContentScrollState
import app.ui.wallet.TopUpAmountInput
import app.ui.wallet.WalletBalance
import nz.alrevia.app.R

class PritaZaScreen(
    private val state: ElteTiaState,
    private val onBankSelected: (String) -> Unit,
    private val onSelectBank: () -> Unit,
    private val onLearnMore: () -> Unit,
    private val onContinue: () -> Unit,
    private val onRetry: () -> Unit
): @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // Scaffold padding is applied first, so the horizontal 16dp inset and the scrolling act
        // inside the area the scaffold leaves free.
        val responsiveModifier = Modifier.padding(innerPadding).fillMaxSize()
        val inputModifier = responsiveModifier.padding(horizontal = 16.dp).contentScroll(rememberContentScrollState())
        Column(modifier = inputModifier) {
            // A null wallet balance is shown as 0.0 rather than hiding the balance row.
            WalletBalance(
                balance = state.walletBalanceState.value ?: 0.0,
                currency = state.bankSelection,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
            )
            // Input is disabled while loading. Each amount edit goes to onBankSelected, and
            // validateEagerly is passed as skipDelay.
            TopUpAmountInput(
                amount = state.topUpAmount,
                currency = state.bankSelection,
                disabled = state.buttonState == ButtonState.Loading,
                amountInput = state.amountError,
                skipDelay = state.validateEagerly,
                onAmountChange = onBankSelected,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 16.dp,
                        bottom = 16.dp,
                    ),
            )
            Text(
                text = stringResource(id = R.string.bank),
                modifier = Modifier
                    .padding(bottom = 6.dp),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.label,
            )
            // With a bank chosen, the row shows logo, name and change button, and the whole row
            // opens bank selection unless loading. Without a bank, a secondary button calls the
            // same callback. Both remember their ForwardCallback keyed on onSelectBank.
            if (state.selectedBank != null) {
                ListItem(
                    leadingContent = { BankLogoContent(state) },
                    headlineContent = { BankNameText(state) },
                    trailingContent = { ChangeBankButton(state, onSelectBank) },
                    modifier = Modifier
                        .clickable(
                            enabled = state.buttonState != ButtonState.Loading,
                            onClick = remember(onSelectBank) { ForwardCallback(onSelectBank) },
                        ),
                )
            } else {
                TextButton(
                    text = stringResource(id = R.string.instant_bank_top_up_select_bank),
                    onClick = remember(onSelectBank) { ForwardCallback(onSelectBank) },
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .fillMaxWidth(),
                    style = ButtonStyle.Secondary,
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            // imePadding makes this spacer as tall as the on-screen keyboard, so the content below
            // can scroll clear of it.
            Spacer(modifier = Modifier.imePadding())
            // Shown only when there is no amount error and the amount text is non-empty. For
            // example, an empty amount hides the breakdown even though amountError is null.
            AnimatedVisibility(
                visible = state.amountError == null && state.topUpAmount.isNotEmpty(),
                modifier = Modifier.fillMaxWidth(),
                enter = fadeIn(),
                exit = fadeOut(),
                content = { BankStatusContent(state, onRetry).invoke(this) },
            )
            HorizontalDivider(
                modifier = Modifier
                    .padding(vertical = 22.dp),
            )
            Text(
                text = stringResource(id = R.string.zenleza_bank_login_footer),
                style = AppTheme.typography.caption,
            )
            // Unlike the bank row, this link stays clickable while buttonState is Loading.
            Text(
                text = stringResource(id = R.string.learn_more),
                modifier = Modifier
                    .clickable(
                        onClick = onLearnMore,
                    ),
                color = AppTheme.colors.link,
                style = AppTheme.typography.caption,
            )
            // The error box appears only while requestError is non-null, with its text from
            // resolve().
            state.requestError?.let {
                ErrorBoxContainer(
                    text = it.resolve(),
                    modifier = Modifier
                        .padding(
                            top = 16.dp
                        ),
                )
            }
            // Passing buttonState lets the button itself reflect loading. The ContinueToBankAction
            // wrapper is rebuilt only when onContinue changes.
            TextButton(
                text = stringResource(id = R.string.instant_bank_top_up_continue_to_bank),
                onClick = remember(onContinue) { ContinueToBankAction(onContinue) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 16.dp,
                        bottom = 32.dp,
                    ),
                state = state.buttonState,
            )
        }
    }
}
