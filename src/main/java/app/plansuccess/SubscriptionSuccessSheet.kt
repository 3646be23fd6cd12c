/*
 * Shows a confirmation sheet after a plan is subscribed, with data from the plan-selection view
 * model's state flow. The stateful wrapper hands that state to a stateless content composable and
 * maps its two actions to either a plain dismiss or a reset of the view model. Resetting leaves
 * the subscription state Idle, which an effect watches to open the plans screen, so back presses
 * and the view-plan path both go through the reset first.
 */
package app.plansuccess

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.ButtonStyle
import app.ui.TextButton
import app.ui.toolbar.CloseButton
import app.ui.toolbar.TopBar
import app.ui.toolbar.SheetSizeListener
import app.infosheet.ui.InfoSheetLocals
import nz.alrevia.core.ui.util.withSizeCallback
import nz.alrevia.core.ui.util.UiText
import nz.alrevia.app.R
import nz.alrevia.feature.plans.select.SelectPlanViewModel
import app.arch.Idle

/**
 * onDismiss is reached only through onDone, and onOpenPlans only through the effect below, which
 * passes along the modal flag.
 */
@Composable
fun SubscriptionSuccessSheet(
    onDismiss: () -> Unit,
    onOpenPlans: (Boolean) -> Unit,
    heightSetter: SheetSizeListener,
    model: SelectPlanViewModel = hiltViewModel<SelectPlanViewModel>()
) {
    // collectAsState recomposes the sheet each time the view model emits a new state.
    val state by model.state.stateFlow.collectAsState()

    SubscriptionSuccessContent(
        state = state,
        onDone = { onDismiss() },
        onViewPlan = {
            model.resetState()
        },
        heightSetter = heightSetter
    )

    // Keyed on the subscription state, which the change left loaded; once resetState leaves it
    // Idle, the plans screen is opened with the current modal flag.
    LaunchedEffect(state.subscriptionState) {
        // The effect also runs when the sheet first enters composition, so a state that is already
        // Idle then opens the plans screen at once.
        if (state.subscriptionState == Idle) {
            onOpenPlans(state.isModal)
        }
    }

    // Back never dismisses directly; it resets, and the effect then opens the plans screen.
    BackHandler {
        model.resetState()
    }
}

@Composable
internal fun SubscriptionSuccessContent(
    state: SelectPlanState,
    onDone: () -> Unit,
    onViewPlan: () -> Unit,
    heightSetter: SheetSizeListener
) {
    // withSizeCallback reports the column's size to heightSetter, and the inset paddings keep the
    // content above the navigation bar and keyboard.
    Column(
        Modifier
            .withSizeCallback(heightSetter)
            .navigationBarsPadding()
            .imePadding()
    ) {
        // The first letter is capitalised, so a description resolving to "two kids" becomes "Two
        // kids"; a null description gives an empty string.
        val name = state.kidsDescription?.resolve().orEmpty().replaceFirstChar { it.uppercaseChar() }
        TopBar(
            title = stringResource(R.string.plan_success_title, name),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
            leading = { CloseButton(onClick = if (state.isModal) onDone else onViewPlan) },
        )
        // A null price or description becomes an empty string in the formatted body, while
        // nextBillingDate is passed unchanged.
        Text(
            stringResource(R.string.plan_success_body, state.selectedPlanPrice?.resolve().orEmpty(), state.nextBillingDate, state.kidsDescription?.resolve().orEmpty()),
            Modifier.padding(16.dp),
            style = InfoSheetLocals.flag.current.body
        )
        if (state.isModal) {
            Row(
                modifier = Modifier
                    .padding(vertical = 16.dp),
            ) {
                // Each button has weight 1f, so the two split the row's width equally.
                TextButton(
                    stringResource(R.string.view_plan),
                    onViewPlan,
                    modifier = Modifier.weight(1f).padding(start = 16.dp),
                    style = ButtonStyle.Secondary,
                )
                TextButton(
                    stringResource(R.string.done),
                    onDone,
                    modifier = Modifier.weight(1f).padding(horizontal = 16.dp),
                    style = ButtonStyle.Primary,
                )
            }
        }
        else{
            // When the sheet is not modal, both this button and the close button run onViewPlan,
            // so the sheet ends through the reset and the plans screen rather than through
            // onDismiss.
            TextButton(
                stringResource(R.string.done),
                onViewPlan,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
            )
        }
    }
}
