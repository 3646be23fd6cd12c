/*
 * Wraps the Play in-app review API behind ReviewPrompts. requestReview fetches a ReviewInfo on the
 * given scope and stores it in mutableAvailability. availability reports whether one is held, and
 * launchReviewFlow shows the review with it and then clears it. So launchReviewFlow only acts
 * after a requestReview has succeeded. Failures in either call are logged as warnings and not
 * rethrown.
 */
package p80

import android.app.Activity
import android.content.Context
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import logging.LogLevel
import logging.OwnerLogger as FeatureHelper

class GooglePlayReviewPrompts(
    context: Context,
    private val scope: CoroutineScope
) : ReviewPrompts {

    private val reviewManager = ReviewManagerFactory.create(context)
    private val mutableAvailability = MutableStateFlow<ReviewInfo?>(value = null)

    /**
     * Eagerly starts collecting at construction, so value is right even with no subscribers; it
     * reads false until the mapped flow emits.
     */
    override val availability =
        mutableAvailability.asAvailabilityFlow().stateIn(scope, SharingStarted.Eagerly, false)

    override fun launchReviewFlow(activity: Activity) {
        scope.launch {
            try {
                // With no stored info this returns without touching the review manager.
                val reviewInfo = mutableAvailability.value ?: return@launch
                reviewManager.launchReviewFlow(activity, reviewInfo).await()
                // Clears only if the stored info is still the one just used, so an info stored by
                // a concurrent requestReview is kept.
                mutableAvailability.compareAndSet(reviewInfo, null)
            } catch (e: Exception) {
                FeatureHelper.log(
                    owner = this,
                    logLevel = LogLevel.WARN,
                    message = "GooglePlayReviewPrompts",
                    throwable = e
                )
            }
        }
    }

    override fun requestReview() {
        scope.launch {
            try {
                val reviewInfo = reviewManager.requestReview()
                // Stores only when nothing is held; a request made while an info is already stored
                // drops the new one.
                mutableAvailability.compareAndSet(null, reviewInfo)
            } catch (e: Exception) {
                FeatureHelper.log(
                    owner = this,
                    logLevel = LogLevel.WARN,
                    message = "GooglePlayReviewPrompts",
                    throwable = e
                )
            }
        }
    }

    /**
     * Maps each stored value to whether it is non-null, so null gives false and any ReviewInfo
     * gives true.
     */
    private class ReviewAvailabilityFlow(
        private val reviewInfo: StateFlow<ReviewInfo?>
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) =
            reviewInfo.collect(ReviewAvailabilityCollector(collector))

        private class ReviewAvailabilityCollector(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<ReviewInfo?> {

            override suspend fun emit(value: ReviewInfo?) = collector.emit(value != null)
        }
    }

    private fun StateFlow<ReviewInfo?>.asAvailabilityFlow(): Flow<Boolean> =
        ReviewAvailabilityFlow(this)
}
