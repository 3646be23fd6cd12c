/*
 * Renders the top-up banner: the screen collects the view model's state flow and passes the
 * derived banner outcome down. The content animates between outcomes and draws a banner only when
 * the current outcome carries props.
 */
package wallet.topup

import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.arch.Outcome
import banner.Banner
import nz.alrevia.feature.wallet.plan.TopUpForPlanViewModel

@Composable
internal fun TopUpForPlanScreen(modifier: Modifier = Modifier, model: TopUpForPlanViewModel = hiltViewModel()) {

    val state by model.uiState.stateFlow.collectAsState()

    TopUpBannerContent(
        state = state.uiState,
        modifier = modifier
    )
}

@Composable
internal fun TopUpBannerContent(
    state: Outcome<TopUpBannerProps?>,
    modifier: Modifier = Modifier,
) {
    AnimatedContent(
        targetState = state,
    ) {
        // Without a props value nothing is drawn, so the banner stays hidden.
        val props = it.value
        if (props != null) {
            // The banner is given no actions.
            Banner(
                props.title.resolve(),
                props.description.resolve(),
                emptyList(),
                modifier,
            )
        }
    }
}
