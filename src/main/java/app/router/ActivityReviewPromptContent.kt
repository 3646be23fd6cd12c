package app.router

import androidx.compose.runtime.Composable
import p80.ReviewPrompts
import nz.alrevia.app.MainActivity

/**
 * Shows the activity's in-app review prompt.
 *
 * @param activity The activity hosting the prompt
 * @param reviewManager Helper class to manage showing the prompt
 */
@Composable
internal fun ActivityReviewPromptContent(
    activity: MainActivity,
    reviewManager: ReviewPrompts,
) {
    // Delegates wholly to the activity; this composable emits no UI of its own.
    activity.showReviewPrompts(reviewManager)
}
