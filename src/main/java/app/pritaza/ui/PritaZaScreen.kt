package app.pritaza.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nz.alrevia.app.R

/**
 * Body of the top-up screen, drawn inside the scaffold's inner padding.
 */
class PritaZaScreen(
    private val state: ElteTiaState,
    private val onBankSelected: (String) -> Unit,
    private val changedFlags: Int,
    private val onSelectBank: () -> Unit,
    private val onLearnMore: () -> Unit,
    private val onContinue: () -> Unit,
    private val onRetry: () -> Unit
): Function3<PaddingValues, Composer, Int, Unit> {

    @Composable
    override fun invoke(
        innerPadding: PaddingValues,
        composer: Composer,
        changed: Int
    ) {
        // Inner padding goes on first so the horizontal padding below is added inside it, not
        // replacing it.
        val responsiveModifier = androidx.compose.foundation.layout.h_2.d(
            Modifier.padding(innerPadding)
        )
        val inputModifier = hj.b_2.z(
            responsiveModifier.padding(horizontal = 16.dp),
            hj.b_2.t(composer),
        )
        Column(modifier = inputModifier) {
            // A missing wallet balance is shown as 0.0 rather than left blank.
            WalletBalance(
                balance = state.walletBalanceState.value ?: 0.0,
                bank = state.bankSelection,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                composer = composer,
                changed = 384,
                mask = 0,
            )
            // Amount edits go to onBankSelected, which takes the new text as its String argument.
            TopUpAmountInput(
                amount = state.topUpAmount,
                bank = state.bankSelection,
                enabled = state.buttonState == ButtonState.Loading,
                errorState = state.amountError,
                validateEagerly = state.validateEagerly,
                onAmountChange = onBankSelected,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 16.dp,
                        bottom = 16.dp,
                    ),
                composer = composer,
                // Forwards the caller's change bits for the amount callback.
                changed = 1576960 or (changedFlags shl 12 and 0x70000),
                mask = 0,
            )
            Text(
                text = stringResource(id = R.string.bank),
                modifier = Modifier
                    .padding(bottom = 6.dp),
                color = AppTheme.colors(composer).textSecondary,
                style = AppTheme.typography(composer).label.large,
            )
            // Once a bank is chosen the footer replaces the select button, so exactly one of the
            // two is on screen.
            if (state.selectedBank != null) {
                BankFooter(
                    bankLogo = BankLogoContent(state),
                    bankName = BankNameText(state),
                    changeBank = ChangeBankButton(state, onSelectBank, changedFlags),
                    modifier = Modifier
                        .clickable(
                            enabled = state.buttonState != ButtonState.Loading,
                            onClick = remember(onSelectBank) { ForwardCallback(onSelectBank) },
                        ),
                    null,
                    0L,
                    composer = composer,
                    changed = 438,
                    mask = 48,
                )
            } else {
                TextButton(
                    label = stringResource(id = R.string.instant_bank_top_up_select_bank),
                    onClick = remember(onSelectBank) { SelectBankAction(onSelectBank) },
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .fillMaxWidth(),
                    enabled = null,
                    leadingIcon = null,
                    trailingIcon = null,
                    style = ButtonStyle.Secondary,
                    isDestructive = false,
                    loadingTint = 0,
                    composer = composer,
                    changed = 1573248,
                    mask = 440,

                    )
            }
            // Fixed 20dp gap, followed by a second spacer built from the same Modifier.
            Spacer(modifier = Modifier.height(20.dp))
            Spacer(modifier = a0.r_2.b(Modifier))
            AnimatedVisibility(
                visible = state.amountError == null && state.topUpAmount.isNotEmpty(),
                modifier = androidx.compose.foundation.layout.h_2.w(Modifier),
                enter = u.t0_2.e(null, 3),
                exit = u.t0_2.f(null, 3),
                content = BankStatusContent(state, onRetry, changedFlags),
            )
            HorizontalDivider(
                modifier = Modifier
                    .padding(vertical = 22.dp),
            )
            Text(
                text = stringResource(id = R.string.zenleza_bank_login_footer),
                style = AppTheme.typography(composer).caption,
            )
            Text(
                text = stringResource(id = R.string.learn_more),
                modifier = Modifier
                    .clickable(
                        onClick = onLearnMore,
                    ),
                color = AppTheme.colors(composer).link,
                style = AppTheme.typography(composer).caption,
            )
            // The error box is drawn only while requestError is set and disappears once it is
            // cleared.
            state.requestError?.let {
                ErrorBoxContainer(
                    message = it.resolve(
                        composer = composer, mask = 8
                    ),
                    modifier = Modifier
                        .padding(
                            top = 16.dp
                        ),
                    composer = composer,
                    changed = 48,
                    mask = 0
                )
            }
            TextButton(
                label = stringResource(id = R.string.instant_bank_top_up_continue_to_bank),
                onClick = remember(onContinue) { ContinueToBankAction(onContinue) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 16.dp,
                        bottom = 32.dp,
                    ),
                enabled = state.buttonState,
                leadingIcon = null,
                trailingIcon = null,
                style = null,
                isDestructive = false,
                loadingTint = 0,
                composer = composer,
                changed = 384,
                mask = 496,
            )
        }
    }
}
