/*
 * Shows the wallet top-up screen as a list of tappable option cards, each of which calls the
 * navigation callback it was given. TopUpWalletRoute reads the view model's state flow and passes
 * the account and two flags into TopUpWalletContent, which does not depend on the view model.
 * TopUpWalletContent lays the cards out in a scrolling column, with a toolbar and a snackbar host
 * in a slot layout. The card and bank transfer options always appear, while the other two appear
 * only when isEligible or isReady is true.
 */
package app.banktransfer

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.session.model.User as Account
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.theme.appColors
import app.theme.appDimensions
import app.theme.appTypography
import app.theme.cardBackground
import app.ui.insets.barInsets
import app.ui.insets.edgeInsets
import app.ui.previews.listItemWithSlots
import app.ui.scroll.contentScroll
import app.ui.scroll.rememberContentScrollState
import app.ui.snackbar.SnackbarHost
import toolbar.rememberToolbarScrollBehavior
import toolbar.simpleToolbar
import nz.alrevia.app.R
import nz.alrevia.feature.wallet.topup.TopUpWalletViewModel

@Composable
fun TopUpWalletRoute(
    onCardTopUp: () -> Unit,
    onDirectFromBankAccountTopUp: () -> Unit,
    onBankTransferTopUp: () -> Unit,
    onLinkedPritaZa: () -> Unit,
    onBackPress: () -> Unit,
    model: TopUpWalletViewModel = hiltViewModel(),
) {
    // collectAsState recomposes the content on each new state, so the visible options follow
    // changes to the flags without extra wiring.
    val state by model.state.stateFlow.collectAsState()
    // The route's onDirectFromBankAccountTopUp is passed in as onElteTiaTopUp, and only this
    // named-argument mapping links the two, so renaming either side must keep the pairing.
    TopUpWalletContent(
        account = state.account,
        isEligible = state.isEligible,
        isReady = state.isReady,
        onCardTopUp = onCardTopUp,
        onElteTiaTopUp = onDirectFromBankAccountTopUp,
        onLinkedPritaZa = onLinkedPritaZa,
        onBankTransferTopUp = onBankTransferTopUp,
        onBackPress = onBackPress
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopUpWalletContent(
    account: Account?,
    isEligible: Boolean,
    isReady: Boolean,
    onCardTopUp: () -> Unit,
    onElteTiaTopUp: () -> Unit,
    onLinkedPritaZa: () -> Unit,
    onBankTransferTopUp: () -> Unit,
    onBackPress: () -> Unit,
) {
    // remember keeps one SnackbarHostState across recompositions, so a snackbar that is showing is
    // not lost when the screen recomposes.
    val snackbarHostState = remember { SnackbarHostState() }
    // This one scroll behavior goes to the nestedScroll connection on the layout and to the
    // toolbar, so scrolling the column drives the toolbar.
    val scrollBehavior = rememberToolbarScrollBehavior()
    // Only the start and end cutout padding is used, resolved against the layout direction below,
    // so in right-to-left layouts it lands on the correct side; top and bottom cutout padding is
    // not applied here.
    val insetsPadding = WindowInsets.displayCutout.asPaddingValues()
    val layoutDirection = LocalLayoutDirection.current
    listItemWithSlots(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .edgeInsets()
            .barInsets()
            .padding(
                start = insetsPadding.calculateStartPadding(layoutDirection),
                end = insetsPadding.calculateEndPadding(layoutDirection)
            ),
        topBar = {
            simpleToolbar(
                title = stringResource(R.string.top_up_wallet),
                onBackPress = onBackPress,
                colors = scrollBehavior
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { paddingValues ->
        Column(
            Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .contentScroll(rememberContentScrollState())
        ) {
            // When account is null, a whitespace string fills the name argument, so the formatted
            // text still resolves before the identity has loaded.
            Text(
                text = stringResource(R.string.description_wallet_topup, account?.preferredName ?: "   "),
                style = LocalAppTypography.current.bodyLarge,
                color = LocalAppColors.current.onSurface
            )

            Spacer(Modifier.height(24.dp))

            TopUpOptionItem(
                label = stringResource(R.string.title_card_topup),
                value = stringResource(R.string.description_card_topup),
                modifier = Modifier.clickable { onCardTopUp() }
            )

            // The spacer sits inside the branch, so a hidden option leaves no extra 16dp gap
            // between cards.
            if (isEligible) {
                Spacer(Modifier.height(16.dp))
                TopUpOptionItem(
                    label = stringResource(R.string.title_instant_bank_topup),
                    value = stringResource(R.string.description_instant_bank_topup),
                    modifier = Modifier.clickable { onElteTiaTopUp() }
                )
            }

            // This check does not depend on isEligible, so either of these two options, both or
            // neither may appear.
            if (isReady) {
                Spacer(Modifier.height(16.dp))
                TopUpOptionItem(
                    label = stringResource(R.string.title_linked_bank_topup),
                    value = stringResource(R.string.description_linked_bank_topup),
                    modifier = Modifier.clickable { onLinkedPritaZa() }
                )
            }

            Spacer(Modifier.height(16.dp))
            TopUpOptionItem(
                label = stringResource(R.string.title_bank_topup),
                value = stringResource(R.string.description_bank_topup),
                modifier = Modifier.clickable { onBankTransferTopUp() }
            )
        }
    }
}

/**
 * The caller's modifier goes between the background and the border, so a clickable passed in
 * covers the whole card, including its 4dp inner padding.
 */
@Composable
fun TopUpOptionItem(label: String, value: String, modifier: Modifier = Modifier) {
    Row(
        modifier = Modifier
            .cardBackground(RoundedCornerShape(8.dp))
            .then(modifier)
            .border(appDimensions().borderWidth, appColors().border, RoundedCornerShape(8.dp))
            .padding(4.dp)
    ) {
        // weight(1f) gives the text column all the width the chevron leaves, which keeps the
        // chevron at the end edge however long the text is.
        Column(modifier = Modifier.weight(1f).padding(16.dp)) {
            Text(label, style = appTypography().bodyLarge, color = appColors().textPrimary)
            Spacer(Modifier.height(4.dp))
            Text(value, style = appTypography().caption, color = appColors().onSurface)
        }
        Image(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = "",
            modifier = Modifier.padding(16.dp).alignByBaseline()
        )
    }
}
