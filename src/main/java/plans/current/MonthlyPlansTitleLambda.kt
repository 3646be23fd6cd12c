package plans.current

import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.y0_2
import androidx.compose.runtime.Composer
import app.crash2.RateLimiter
import app.toolbar.simpleToolbar
import nz.alrevia.app.R

class MonthlyPlansTitleLambda(
    private val onClick: () -> Unit,
    textStyle: y0_2,
    private val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * The constructor takes a y0_2 but the property is typed TopAppBarScrollBehavior, so this assignment relies on
     * that type relationship.
     */
    private val textStyle: TopAppBarScrollBehavior = textStyle

    /**
     * Only bits 0..2 of changed are kept, moved to bits 3..5 by the mask 0x380 after shifting.
     */
    override fun invoke(composer: Composer, unused: Int) {
        simpleToolbar(
            RateLimiter.getString(R.string.monthly_plans_title, composer),
            null,
            onClick,
            textStyle,
            composer,
            changed shl 3 and 0x380,
            2,
        )
    }
}
