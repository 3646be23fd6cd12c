/*
 * Builds the plan list's rows in a fixed order: the state text, then a monthly-plans link whose
 * click calls onDismiss, then one PlanItem per eligible plan.
 */
package app.plansuccess

import androidx.compose.foundation.lazy.LazyListScope
import app.retail.model.SubscriptionPlan as Plan

fun LazyListScope.PlanListBuilder(
    state: SelectPlanState,
    onDismiss: () -> Unit,
    onAction: (String, String) -> Unit,
    onPlanClick: (Plan) -> Unit
) {
    item {
        StateTextItem(state = state)
    }
    item {
        MonthlyPlansLinkItem {
            onDismiss()
        }
    }

    // No plan rows are added while eligiblePlans is null.
    state.eligiblePlans?.forEach { plan ->
        item {
            PlanItem(plan = plan, state = state, onAction = onAction, onPlanClick = onPlanClick)
        }
    }
}
