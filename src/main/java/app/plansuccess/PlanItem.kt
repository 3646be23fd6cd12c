/*
 * Renders one plan row by choosing a subtitle from the signed-in identity and passing the plan,
 * that subtitle, the click handler bound to this plan and the action callback to PlanDetails.
 */
package app.plansuccess

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nz.alrevia.app.R
import app.retail.model.SubscriptionPlan as Plan

/**
 *  A single selectable plan row of the plan list.
 */
@Composable
fun LazyItemScope.PlanItem(
    plan: Plan,
    state: SelectPlanState,
    onAction: (String, String) -> Unit,
    onPlanClick: (Plan) -> Unit
) {
    // The subtitle is an empty string while identity holds no value. Otherwise dependent users get
    // the kids suffix string, and other users get the standard suffix.
    val planSubtitle =
        state.identity.value?.let {
            val planSuffix =
                if (it.user.isDependent) {
                    R.string.monthly_plan_name_kids_suffix
                } else {
                    R.string.monthly_plan_name_suffix
                }
            stringResource(planSuffix)
        } ?: ""
    PlanDetails(

        plan = plan,
        text = planSubtitle,
        enabled = state.isKids,
        onClick = { onPlanClick(plan) },
        onAction = onAction

    )
}
