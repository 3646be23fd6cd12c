/*
 * Provides the review prompts, built on Google Play's in-app review with the given context and
 * coroutine scope.
 */
package measurement

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import p80.GooglePlayReviewPrompts
import p80.ReviewPrompts

/** The in-app review prompts. */
class MeasurementModule {
    fun provideReviewPrompts(context: Context, scope: CoroutineScope): ReviewPrompts = GooglePlayReviewPrompts(context, scope)
}
