/*
 * Shows a Lottie animation, loaded from a raw resource, centred in a full-size box, and also
 * offers it as a composable lambda for content slots. The preview renders
 * SubscriptionSuccessContent with a default SelectPlanState and the no-op action, dismiss and
 * sheet size listener objects.
 */
package app.plansuccess

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.tooling.preview.Preview
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import nz.alrevia.app.R

object PlanSuccessComposables {

    /**
     * Wraps the animation so it can be passed wherever a composable content lambda is expected.
     */
    fun contentLambda(): @Composable () -> Unit {
        return {
            PlanSuccessAnimation()
        }
    }

    @Composable
    fun PlanSuccessAnimation() {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // The composition stays null until the raw resource has been parsed, and
            // LottieAnimation draws nothing until then.
            val composition by rememberLottieComposition(
                LottieCompositionSpec.RawRes(R.raw.plan_success)
            )

            LottieAnimation(
                composition = composition,
                modifier = Modifier.fillMaxSize(0.6f).aspectRatio(1f).align(Alignment.Center),
            )
        }
    }

    @Preview
    @Composable
    fun PlanSuccessPreview() = SubscriptionSuccessContent(SelectPlanState(), NoOpAction, NoOpDismiss, NoOpProgressListener)
}
