/*
 * An androidx.startup initializer that takes ReviewPrompts from the Hilt application graph, wraps
 * it in InAppReviewMessageListener and sets it as Braze's custom in-app message listener.
 */
package nz.alrevia.feature.inappmessages

import android.content.Context
import androidx.annotation.Keep
import androidx.startup.Initializer
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import p80.InAppReviewMessageListener
import p80.ReviewPrompts
import dagger.hilt.android.EntryPointAccessors
import nz.alrevia.core.braze.BrazeInitializer

/**
 * Startup creates initializers by reflection, so the class must survive shrinking.
 */
@Keep
internal class InAppMessagesInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val entryPoint = EntryPointAccessors.fromApplication(context, InAppMessagesEntryPoint::class.java)

        val listener = InAppReviewMessageListener(entryPoint.listener)

        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(listener)
    }

    /**
     * Makes Braze start up before this listener is registered on its manager.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(BrazeInitializer::class.java)

    /**
     * Hilt does not inject initializers, so the listener comes through this entry point.
     */
    interface InAppMessagesEntryPoint {
        val listener: ReviewPrompts
    }
}
