package app.router

import android.app.Activity
import androidx.compose.runtime.State
import p80.ReviewPrompts

/**
 * Effect: Launches the in-app review flow if prompting is allowed.
 *
 * @param reviewManager Helper class to manage showing the in-app review
 * @param activity The activity to show the review prompt
 * @param shouldPrompt State flag indicating whether the app can prompt for review
 */
internal class ReviewPromptEffect(
    private val reviewManager: ReviewPrompts,
    private val activity: Activity,
    private val shouldPrompt: State<Boolean>,
) {

    /**
     * Executes the review prompt effect when shouldPrompt is true.
     */
    suspend operator fun invoke() {
        // Read at run time, not capture time, so a change between scheduling and running is
        // respected.
        if (shouldPrompt.value) {
            // Does nothing when prompting is not allowed; whether a dialog appears is left to the
            // review manager.
            reviewManager.launchReviewFlow(activity)
        }
    }
}
