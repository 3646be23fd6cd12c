package p80

import android.app.Activity
import kotlinx.coroutines.flow.StateFlow

/**
 * Splits fetching review info from launching the flow, so info can be fetched early and shown
 * later on an activity.
 */
interface ReviewPrompts {

    /**
     * A StateFlow that emits true while review info is available for launching the review flow.
     */
    val availability: StateFlow<Boolean>

    /**
     * Launches the review flow on the supplied activity.
     */
    fun launchReviewFlow(activity: Activity)

    /**
     * Requests the ability for the user to leave a review.
     */
    fun requestReview()

}
