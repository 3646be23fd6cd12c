package plans

import app.retail.model.SubscriptionPlan
import nz.alrevia.app.R
import nz.alrevia.core.ui.util.ResourceString

/**
 * The display name of a plan ("Starter plan"); a kids account gets the kids wording ("Starter kids
 * plan"). The plan name fills the text in both cases.
 */
internal fun planNameText(plan: SubscriptionPlan, isKids: Boolean): ResourceString =
    ResourceString(
        if (isKids) R.string.monthly_plan_name_kids else R.string.monthly_plan_name,
        plan.name,
    )
