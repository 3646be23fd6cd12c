// Stands in for com.google.android.play.core.ktx.requestReview of com.google.android.play:review-ktx,
// which no registry here serves (review 2.0.2, which is served, has ReviewManager itself). Only the
// member the tree calls: it asks the given ReviewManager for review info and awaits its task, so
// whether a review is available is up to that manager, never to this stand-in.
package com.google.android.play.core.ktx

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import kotlinx.coroutines.tasks.await

suspend fun ReviewManager.requestReview(): ReviewInfo = requestReviewFlow().await()
