/*
 * Entry composable that passes the plan, title, enabled flag and both callbacks unchanged to
 * PlanDetails.
 */
package app.plansuccess

import androidx.compose.runtime.Composable
import app.retail.model.SubscriptionPlan as Plan

@Composable
fun PlanSuccessScreen(state: Plan, title: String, enabled: Boolean, onDismiss: () -> Unit, onAction: (nextState: String, endpoint: String) -> Unit) {
    PlanDetails(state, title, enabled, onDismiss, onAction)
}
