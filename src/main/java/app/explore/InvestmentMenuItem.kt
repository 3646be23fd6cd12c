/*
 * Builds the investment section of the explore list as one padded feature list, where each entry
 * pairs a title, description and icon with a click action. Four of the five entries appear only
 * when their matching flag on the ExploreState is true; auto invest is always shown. Entries keep
 * a fixed order, and listOfNotNull drops the ones whose flag is false, so with only isEligible set
 * the list holds auto invest and then dividends. Clicks either pass a route to onNavigate through
 * small handler objects or call onOpenMonthlyPlans directly.
 */
package app.explore

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation.route.Route
import nz.alrevia.app.R
import nz.alrevia.core.ui.util.ResourceString

/**
 * Holds only the state and callbacks; nothing is drawn until Content runs inside a lazy list item.
 */
internal class InvestmentMenuItem(
    private val menuState: ExploreState,
    private val onOpenMonthlyPlans: () -> Unit,
    private val onNavigate: (Route) -> Unit,
) {
    /**
     * As an extension on LazyItemScope, Content can only be called from within a lazy list item
     * block.
     */
    @Composable
    fun LazyItemScope.Content() {
        // The two padding calls stack: 16dp on the left and right, plus an extra 40dp on top only.
        FeaturesList(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 40.dp),
            features = listOfNotNull(
                if (menuState.showAuSetup) Feature(
                    title = ResourceString(R.string.round_ups),
                    description = ResourceString(R.string.round_ups_description),
                    onClick = OpenZalveNix(onNavigate),
                    iconResource = R.drawable.ic_round_ups,
                ) else null,
                if (menuState.showAuNotice) Feature(
                    title = ResourceString(R.string.linked_bank_topup),
                    description = ResourceString(R.string.linked_bank_topup_description),
                    onClick = OpenLinkedPritaZa(onNavigate),
                    iconResource = R.drawable.ic_linked_bank_topup,
                ) else null,
                if (menuState.showSetupPrompt) Feature(
                    title = ResourceString(R.string.monthly_plans),
                    description = ResourceString(R.string.monthly_plans_description),
                    onClick = onOpenMonthlyPlans,
                    iconResource = R.drawable.ic_monthly_plans,
                ) else null,
                Feature(
                    title = ResourceString(R.string.auto_invest),
                    description = ResourceString(R.string.auto_invest_description),
                    onClick = OpenAutoInvest(onNavigate),
                    iconResource = R.drawable.ic_auto_invest,
                ),
                if (menuState.isEligible) Feature(
                    title = ResourceString(R.string.auto_invest_dividends),
                    description = ResourceString(R.string.auto_invest_dividends_description),
                    onClick = DividendsNavigation(onNavigate),
                    iconResource = R.drawable.ic_auto_invest_dividends,
                ) else null,
            ),
        )
    }
}
