/*
 * Builds the plan selection screen in Compose. SelectPlanScreen collects the view model's state
 * and passes it to PlansContent. It turns each plan click into a WalletUpdate for the state
 * reducer, refreshes once on entry, and opens the confirmation page shortly after the state holds
 * a selected plan. PlansContent lays out a toolbar, a snackbar host and a lazy list: the change
 * description, one item per eligible plan, then a pricing link. PlanDetails draws one plan as a
 * bordered card with a name badge, a fee caption, a price line, info content and a select button.
 */
package app.plansuccess

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.infosheet.ui.InfoSheetLocals
import app.retail.model.SubscriptionPlan as Plan
import p90.PlanInfoContent
import app.ui.toolbar.SheetSizeListener
import app.theme.appColors
import app.theme.appTypography
import app.ui.ButtonStyle
import app.ui.TextButton
import app.ui.insets.topInsetPadding as contentInsetsPadding
import app.ui.insets.bottomInsetPadding as screenInsetsPadding
import app.ui.previews.listItemWithSlots
import app.ui.snackbar.AppSnackbarHost
import app.ui.toolbar.rememberToolbarScrollBehavior
import toolbar.simpleToolbar
import kotlinx.coroutines.delay
import nz.alrevia.app.R
import nz.alrevia.core.ui.util.UiText
import nz.alrevia.core.ui.util.withSizeCallback
import nz.alrevia.feature.plans.select.SelectPlanViewModel

/**
 * The layout depends only on its parameters. Back presses, link taps and plan clicks leave through
 * callbacks, so the caller owns navigation and every state change.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlansContent(
    state: SelectPlanState,
    onBack: () -> Unit,
    onOpenPricingPage: () -> Unit,
    onAction: (String, String) -> Unit,
    onPlanClick: (Plan) -> Unit,
    sizeListener: SheetSizeListener? = null
) {
    // Remembered so the same snackbar host state outlives recompositions of this screen.
    val snackbarState = remember { SnackbarHostState() }
    // The nestedScroll modifier below feeds the list's scrolling into this behavior, and the
    // toolbar receives the behavior.
    val scrollBehavior = rememberToolbarScrollBehavior()
    // The size callback is only attached when a listener is supplied
    val sizeModifier = sizeListener?.let { Modifier.withSizeCallback(it) } ?: Modifier
    listItemWithSlots(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .contentInsetsPadding()
            .screenInsetsPadding()
            .then(sizeModifier),
        topBar = {
            simpleToolbar(
                title = when {
                    // Only the Start change type gets the monthly plans title. Every other change
                    // type falls to the change-your-plan title.
                    state.changeType == SelectPlanState.PlanChangeType.Start -> stringResource(R.string.monthly_plans_title)
                    else -> stringResource(R.string.change_your_plan)
                },
                onBackPress = onBack,
                colors = scrollBehavior
            )
        },
        snackbarHost = {
            AppSnackbarHost(snackbarState)
        }
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = 16.dp),
            contentPadding = PaddingValues(bottom = 30.dp)
        ) {
            // The description is always the first list item, above any plan.
            item {
                Text(
                    text = state.changeDescription.resolve(),
                    style = InfoSheetLocals.typography.current.body
                )
            }

            // Each eligible plan becomes its own lazy item, so the order on screen follows the order
            // of eligiblePlans. An empty or unloaded list shows only the title and the pricing link.
            state.eligiblePlans?.forEach { plan ->
                item {
                    // Each item gets the whole state along with its own plan.
                    PlanItem(plan = plan, state = state, onAction = onAction, onPlanClick = onPlanClick)
                }
            }

            // The pricing link always comes last, after every plan item.
            item {
                Text(
                    text = stringResource(R.string.monthly_plans_link_text),
                    modifier = Modifier.clickable { onOpenPricingPage() },
                    color = appColors().link,
                    style = InfoSheetLocals.typography.current.body
                )
            }
        }
    }
}

/**
 * Wires the view model, which comes from Hilt by default, into PlansContent and turns state
 * changes into navigation.
 */
@Composable
fun SelectPlanScreen(
    onBackPress: () -> Unit,
    onOpenPricingPage: () -> Unit,
    onOpenInfoPage: (String, String) -> Unit,
    openConfirmPage: () -> Unit,
    model: SelectPlanViewModel = hiltViewModel()
) {
    // collectAsState recomposes the screen on each new state emission.
    val state by model.state.stateFlow.collectAsState()

    // A plan click does not navigate by itself. It reduces a WalletUpdate carrying the plan into
    // the model's state, and navigation waits on selectedPlan in the effect below.
    PlansContent(
        state = state,
        onBack = onBackPress,
        onOpenPricingPage = onOpenPricingPage,
        onAction = onOpenInfoPage,
        onPlanClick = { model.state.reduce(WalletUpdate(it)) })

    // The key is constant, so refresh runs once when the screen enters composition and not on
    // later recompositions.
    LaunchedEffect(true) {
        model.refresh()
    }

    // The effect restarts whenever selectedPlan changes. A change during the 200 ms wait cancels
    // the pending navigation, so only the latest non-null plan opens the confirm page. Setting the
    // same plan again does not restart it.
    LaunchedEffect(state.selectedPlan) {
        if (state.selectedPlan != null) {
            delay(200)
            openConfirmPage()
        }
    }

}

/**
 * The enabled flag only chooses which fee caption is shown. It does not disable the select button.
 */
@Composable
fun PlanDetails(
    plan: Plan,
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
    onAction: (String, String) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(top = 24.dp)
            .border(1.dp, appColors().border, RoundedCornerShape(8.dp))
    ) {
        // Only the top corners are rounded, at the 8dp of the column border, so the highlight
        // stays inside the card's rounded outline.
        Row(
            modifier = Modifier
                .background(
                    appColors().highlight,
                    RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
                )
                .fillMaxWidth()
        ) {
            // The 16dp margin around the 48dp badge makes the header row 80dp tall. The inner 12dp
            // top padding moves the name down inside the badge.
            Text(
                plan.name,
                modifier = Modifier
                    .padding(16.dp)
                    .size(48.dp)
                    .background(appColors().accent, RoundedCornerShape(8.dp))
                    .padding(top = 12.dp),
                color = appColors().onAccent,
                textAlign = TextAlign.Center,
                style = appTypography().heading
            )

            // The 28dp vertical padding leaves 24dp of the 80dp row for this heading line.
            Text(
                text,
                modifier = Modifier
                    .padding(vertical = 28.dp),
                style = appTypography().heading
            )

            // Takes the width left over after the badge and the text.
            Spacer(Modifier.weight(1f))
        }

        // When enabled is true the caption reads the kids variant. Otherwise it reads the plain
        // fee string.
        Text(
            if (enabled) stringResource(R.string.transaction_fees_covered_kids) else stringResource(R.string.transaction_fees_covered),
            modifier = Modifier
                .padding(16.dp),
            style = appTypography().caption
        )

        // Four arguments in this order: price, cycle, seats, cycle. The plan carries its billing
        // cycle as its currency and has no seat count, so the string reads the price and the
        // currency and leaves the blank seat count out.
        Text(stringResource(R.string.monthly_plan_amount_bullets,
            plan.monthlyPrice,
            plan.currency.name,
            "",
            plan.currency.name),
            modifier = Modifier
                .padding(horizontal = 16.dp),
            style = appTypography().body.copy(lineHeight = 32.sp)
        )

        // onAction is passed on unchanged, so the caller's (String, String) callback also serves
        // this content.
        PlanInfoContent(plan, onAction)

        Spacer(Modifier.height(16.dp))

        // The button calls onClick directly, whatever the value of enabled.
        TextButton(
            text = stringResource(R.string.select),
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            style = ButtonStyle.Secondary
        )
    }
}
