/*
 * Renders the account settings screen from an AccountScreenState, switching between a loader, a
 * full-screen error with retry, and the loaded content. AccountView sorts each state into an
 * AccountScreenError case. For a loaded state it builds one scrollable column: the account name,
 * an optional account switcher, an email verification banner, grouped navigation items, a log-out
 * button and the version label. It keeps no data of its own besides the scroll position. Every
 * user action leaves through the callback parameters, and navigation items hand a Route to
 * onNavigate. Each item's visibility comes from a rule object built from the state being rendered.
 */
package accountscreen

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.account.legalRoute
import app.account.notificationsRoute
import app.account.securityRoute
import app.arch.Success
import app.async.LoadingErrorScreen
import app.async.toFailureKind
import app.groups.ui.ListGroup
import app.groups.ui.ListItem
import app.groups.ui.NavigationGroups
import app.groups.ui.SlotVisibility
import app.groups.ui.SettingsAction.Callback as CallbackAction
import app.navigation.route.Route
import app.navigation.SyraViaRoute
import app.theme.AppTheme
import app.ui.ActionBanner
import app.ui.ButtonStyle
import app.ui.TextButton
import restricted.account.RestrictedAccountScreen as RestrictedAccountContent
import valrara.debugDrawerAccess
import app.session.model.Region2 as Region
import ui.loading.PineappleLoader
import nz.alrevia.core.ui.util.ResourceString
import nz.alrevia.app.R

/**
 * The caller owns AccountScreenState and reacts to these callbacks, so nothing here changes until
 * a new state is passed in, for example after onRetry or onMonthlyPlansToggled.
 */
@Composable
internal fun AccountView(
    state: AccountScreenState,
    onNavigate: (Route) -> Unit,
    onLogOut: () -> Unit,
    onRetry: () -> Unit,
    onMonthlyPlansToggled: (Boolean) -> Unit,
    onSwitchAccount: () -> Unit
) {
    // Crossfade animates whenever the target state differs from the previous one. During the
    // transition it runs this lambda for both the outgoing and the incoming value, so reading
    // fadeState rather than state keeps each faded copy drawn from its own data.
    Crossfade(targetState = state) { fadeState ->
        // Content once the account has loaded, an error screen if loading failed, a loader otherwise
        val screenError = if (fadeState.state is Success<*>) {
            AccountScreenError.NoError
        } else {
            // Read once into a local so the null check and the conversion below use the same
            // value.
            val error = fadeState.error
            if (error != null) {
                // toFailureKind turns the error into the failure kind that LoadingErrorScreen
                // takes.
                AccountScreenError.FullScreenError(error.toFailureKind())
            } else {
                // Hidden means neither content nor an error is available yet, and it is drawn as
                // the loader further down.
                AccountScreenError.Hidden
            }
        }
        // One branch for each of the three AccountScreenError cases produced above.
        when (screenError) {
            AccountScreenError.NoError -> {
                // The scroll state is remembered, so the scroll offset survives recompositions of
                // this column. Being inside Column is also what lets the log-out button and
                // version label use align.
                Column(Modifier.verticalScroll(rememberScrollState())) {

                    Text(
                        text = fadeState.accountName,
                        modifier = Modifier.padding(top = 30.dp).padding(horizontal = 16.dp),
                        style = AppTheme.typography.heading
                    )

                    // The switch link appears only for two or more accounts; with zero or one
                    // account the link and its spacer are left out.
                    if (fadeState.accounts.size > 1) {
                        // Clickable text rather than a button. A click only calls onSwitchAccount
                        // and leaves choosing the account to the caller.
                        Text(
                            text = stringResource(R.string.switch_account),
                            modifier = Modifier.padding(start = 16.dp, top = 6.dp).clickable { onSwitchAccount() },
                            color = AppTheme.colors.link,
                            style = AppTheme.typography.label
                        )
                        // This spacer belongs to the link, so the gap below it disappears together
                        // with the link.
                        Spacer(Modifier.height(8.dp))
                    }

                    // It receives the same onNavigate callback, so any route it emits goes through
                    // the caller's navigation like the list items do.
                    RestrictedAccountContent(
                        navigateTo = onNavigate,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                            .padding(top = 8.dp, bottom = 8.dp)
                    )

                    if (state.awaitsEmailVerification) {
                        // The banner's action navigates to the email verification route, whose
                        // second argument is the header string resource.
                        ActionBanner(
                            title = stringResource(R.string.email_verification_title),
                            body = stringResource(R.string.email_verification_body),
                            modifier = Modifier.padding(
                                start = 16.dp,
                                top = if (fadeState.accounts.size > 1) 8.dp else 16.dp,
                                end = 16.dp
                            ),
                            action = stringResource(R.string.email_verification_action),
                            onAction = {
                                onNavigate(SyraViaRoute("account/email-verification", R.string.email_verification_header))
                            }
                        )
                    }

                    // Separates the navigation groups from the banner, or from the restricted
                    // account content when no banner is shown.
                    Spacer(Modifier.height(8.dp))

                    // The callback passes the current subscription flag. For example, with a
                    // subscription active it calls onMonthlyPlansToggled(true), which opens the
                    // current plan.
                    val onOpenMonthlyPlans = { onMonthlyPlansToggled(state.hasMonthlySubscription) }

                    // Groups and items are listed in display order. Items with displayRules take a
                    // visibility rule built on fadeState, so an item's visibility follows the state
                    // that is being rendered in this frame.
                    NavigationGroups(
                        groups = listOf(
                            ListGroup(
                                title = null,
                                listItems = listOf(
                                    ListItem(
                                        label = R.string.setting_personal_details,
                                        route = SyraViaRoute(
                                            "account/personal-details",
                                            R.string.setting_personal_details,
                                            modifiesState = true
                                        )
                                    ),
                                    ListItem(
                                        label = R.string.setting_bank_accounts_and_cards,
                                        route = SyraViaRoute(
                                            "account/bank-accounts-cards",
                                            R.string.setting_bank_accounts_and_cards
                                        )
                                    ),
                                    ListItem(
                                        label = R.string.setting_notifications,
                                        route = notificationsRoute()
                                    ),
                                    ListItem(
                                        label = R.string.setting_security,
                                        route = securityRoute(),
                                        displayRules = FlaggedHiddenVisibility(fadeState)
                                    ),
                                    ListItem(
                                        label = R.string.setting_tax_details,
                                        route = SyraViaRoute("account/tax-details", R.string.setting_tax_details)
                                    ),
                                    ListItem(
                                        label = R.string.setting_transfer_age,
                                        route = SyraViaRoute("account/transfer-age", R.string.setting_transfer_age),
                                        displayRules = FlaggedVisibility(fadeState)

                                    ),
                                )
                            ),
                            ListGroup(
                                title = R.string.setting_header_portfolio,
                                listItems = listOf(
                                    ListItem(
                                        label = ResourceString(R.string.setting_monthly_plans),
                                        action = CallbackAction(onOpenMonthlyPlans),
                                        onOffState = if (fadeState.hasMonthlySubscription) {
                                            // The slot and the badge are opposites. With a
                                            // subscription the slot is On and showNewBadge is
                                            // false; without one the slot is Hidden and
                                            // showNewBadge is true.
                                            SlotVisibility.On
                                        } else {
                                            SlotVisibility.Hidden
                                        },
                                        showNewBadge = !fadeState.hasMonthlySubscription,
                                        displayRules = InvertedFlaggedVisibility(fadeState)
                                    ),
                                    ListItem(
                                        label = R.string.setting_portfolio,
                                        route = SyraViaRoute("account/portfolio", R.string.setting_portfolio)
                                    ),
                                    ListItem(
                                        label = R.string.setting_auto_invest,
                                        route = SyraViaRoute("auto-invest", R.string.setting_auto_invest)
                                    ),
                                    ListItem(
                                        label = R.string.setting_generate_reports,
                                        route = SyraViaRoute("account/reports", R.string.setting_generate_reports)
                                    ),
                                    ListItem(
                                        label = R.string.setting_transfer_shares,
                                        route = SyraViaRoute(
                                            "account/transfer-shares",
                                            R.string.setting_transfer_shares
                                        ),
                                        displayRules = NzVisibility(fadeState)
                                    ),
                                    ListItem(
                                        label = R.string.setting_create_kids_account,
                                        route = SyraViaRoute(
                                            "account/create-kids-account",
                                            R.string.setting_create_kids_account
                                        ),
                                        displayRules = NzDisableableVisibility(fadeState)
                                    ),
                                    ListItem(
                                        label = R.string.setting_manage_dividends,
                                        route = SyraViaRoute("account/dividends", R.string.setting_manage_dividends),
                                        displayRules = NzRegionVisibility(fadeState)
                                    ),
                                    ListItem(
                                        label = R.string.setting_export,
                                        route = SyraViaRoute("account/export", R.string.setting_export),
                                        displayRules = OptionVisibility(fadeState)
                                    )
                                )
                            ),
                            ListGroup(
                                title = if (fadeState.jurisdiction == Region.NZ) {
                                    // The third group's title depends on jurisdiction: Region.NZ
                                    // gets setting_header_aroha and every other region gets
                                    // setting_header_love. Region here is the import alias for
                                    // Region2.
                                    R.string.setting_header_aroha
                                } else {
                                    R.string.setting_header_love
                                },
                                listItems = listOf(
                                    ListItem(
                                        label = R.string.setting_refer,
                                        route = SyraViaRoute("referrals", R.string.setting_refer)
                                    ),
                                    ListItem(
                                        label = R.string.setting_gift,
                                        route = SyraViaRoute("gifts", R.string.setting_gift)
                                    ),
                                )
                            ),
                            ListGroup(
                                title = R.string.setting_header_support,
                                listItems = listOf(
                                    ListItem(
                                        label = R.string.setting_request_feature,
                                        route = SyraViaRoute(
                                            "account/request-feature",
                                            R.string.setting_request_feature
                                        )
                                    ),
                                    ListItem(
                                        label = R.string.setting_legal,
                                        route = legalRoute()
                                    ),

                                    ListItem(
                                        label = R.string.setting_complaints,
                                        url = "https://invest.example/contact",
                                        displayRules = AuRegionVisibility(fadeState)
                                    ),
                                    ListItem(
                                        label = R.string.setting_close_my_account,
                                        route = SyraViaRoute(
                                            "account/close-account",
                                            R.string.setting_close_my_account
                                        )
                                    ),

                                    )
                            ),
                        ),
                        onNavigate = onNavigate
                    )

                    // Logging out is only forwarded to onLogOut. The 48.dp top padding separates
                    // the button from the last navigation group.
                    TextButton(
                        text = stringResource(R.string.button_log_out),
                        onClick = onLogOut,
                        modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 48.dp, bottom = 8.dp),
                        style = ButtonStyle.Secondary
                    )

                    // The version name comes from appInformation on the faded state. The
                    // valraRa modifier is attached to this label only.
                    Text(
                        text = stringResource(R.string.app_version_label, fadeState.appInformation.versionName),
                        modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = 24.dp)
                            .debugDrawerAccess(),
                        style = AppTheme.typography.detail
                    )
                }
            }
            AccountScreenError.Hidden -> {
                // A full-size Box lets the loader be centred on the whole screen area instead of
                // at the top.
                Box(Modifier.fillMaxSize()) {
                    // The arguments are positional: a fixed text, the centring modifier and the
                    // theme's loader colour.
                    PineappleLoader(
                        "Loading Account Screen",
                        Modifier.align(Alignment.Center),
                        AppTheme.colors.loader
                    )
                }
            }
            is AccountScreenError.FullScreenError -> {
                // The error screen gets the failure kind computed above, read through the smart
                // cast to FullScreenError. Retry is forwarded to onRetry through a fresh lambda on
                // each composition.
                LoadingErrorScreen(
                    failure = screenError.errorType,
                    onRetry = { onRetry() },
                )
            }
        }
    }
}
