/*
 * Renders a subscription plan's features. PlanInfoContent checks the plan's flags and, for each
 * included group, emits a divider, a section header and one PlanFeatureItem row per feature. A row
 * shows an icon and title, plus a trailing info icon when given a click handler, which passes an
 * already resolved title and body to onOpenInfoPage.
 */
package p90

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nz.alrevia.app.R
import app.infosheet.ui.InfoSheetLocals
import app.retail.model.SubscriptionPlan as Plan

@Composable
fun PlanFeatureItem(
    title: String,
    @DrawableRes iconRes: Int,
    onClick: (() -> Unit)? = null
) {
    // Row padding matches itemModifier in PlanInfoContent, so rows line up with dividers and
    // headers.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription leaves the leading icon out of accessibility; only the info
        // icon is labelled.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.alignByBaseline().size(16.dp)
        )
        Text(
            text = title,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .weight(1f),
            style = InfoSheetLocals.flag.current.bodyLarge
        )
        // Without a handler the row has no info icon and nothing in it is clickable.
        if (onClick != null) {
            Icon(
                painter = painterResource(R.drawable.ic_info_circle),
                contentDescription = stringResource(R.string.learn_more),
                modifier = Modifier.alignByBaseline().clickable { onClick.invoke() },
                tint = InfoSheetLocals.viewModelFactory.current.surfaceColor()
            )
        }
    }
}

@Composable
fun PlanInfoContent(
    planInfo: Plan,
    onOpenInfoPage: (title: String, body: String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Shared by dividers and headers: 16dp horizontal and 16dp top, as in PlanFeatureItem.
    val itemModifier = Modifier
        .padding(horizontal = 16.dp)
        .padding(top = 16.dp)

    Column(modifier = modifier) {
        // The fees section shows when either flag is set; with both false its divider and header
        // are skipped too.
        if (planInfo.includesFreeZalvenix || planInfo.includesRecurringPayments) {
            HorizontalDivider(
                modifier = itemModifier,
                thickness = InfoSheetLocals.theme.current.dividerThickness,
                color = InfoSheetLocals.viewModelFactory.current.enabledTrackColor()
            )

            Text(
                text = stringResource(R.string.transaction_fees_covered_on_all),
                modifier = itemModifier,
                style = InfoSheetLocals.flag.current.sectionHeader
            )

            if (planInfo.includesFreeZalvenix) {
                val infoTitle = stringResource(R.string.round_ups_title)
                // "2%" fills the format argument in the body string.
                val infoBody = stringResource(R.string.round_ups_in_body, "2%")

                // The trailing lambda becomes onClick, so this row gets the info icon and sends
                // the strings resolved just above.
                PlanFeatureItem(
                    title = infoTitle,
                    iconRes = R.drawable.ic_round_ups
                ) {
                    onOpenInfoPage.invoke(infoTitle, infoBody)
                }
            }

            if (planInfo.includesRecurringPayments) {
                val infoTitle = stringResource(R.string.recurring_payments_title)
                val infoBody = stringResource(R.string.recurring_payments_in_body, "2%")

                PlanFeatureItem(
                    title = infoTitle,
                    iconRes = R.drawable.ic_recurring_payments
                ) {
                    onOpenInfoPage.invoke(infoTitle, infoBody)
                }
            }
        }

        // Independent of the fees section, so a plan can show both, each with its own divider and
        // header.
        if (planInfo.hasMarketDepth) {
            HorizontalDivider(
                modifier = itemModifier,
                thickness = InfoSheetLocals.theme.current.dividerThickness,
                color = InfoSheetLocals.viewModelFactory.current.enabledTrackColor()
            )

            Text(
                text = stringResource(R.string.also_includes),
                modifier = itemModifier,
                style = InfoSheetLocals.flag.current.sectionHeader
            )

            // The info page uses its own title, separate from the row title below.
            val infoTitle = stringResource(R.string.market_depth_info_title)
            val infoBody = stringResource(R.string.market_depth_info_body)

            // The tick icon marks an included extra rather than a fee-covered feature.
            PlanFeatureItem(
                title = stringResource(R.string.nzx_market_depth),
                iconRes = R.drawable.ic_tick
            ) {
                onOpenInfoPage.invoke(infoTitle, infoBody)
            }
        }
    }
}
