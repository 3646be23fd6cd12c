/*
 * A Hilt base activity that owns the activity component manager and injects the 3-D Secure
 * activity from it.
 */
package base

import android.os.Bundle
import androidx.activity.ComponentActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import nz.alrevia.feature.topup.card.threedeesecure.ThreeDeeSecureActivity
import widget.FragmentInjector

/**
 * The Hilt base of the card top-up's 3-D Secure activity: its fields are injected from the
 * activity component before it is created.
 */
abstract class BaseActivity : ComponentActivity(), GeneratedComponentManager<Any> {
    /**
     * The manager is lazy, so it is made on first use, at the latest in onCreate.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Injection runs before super.onCreate, so the fields are set before anything the superclass
     * does there. The cast throws for any subclass other than ThreeDeeSecureActivity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (generatedComponent() as FragmentInjector).injectThreeDeeSecure(this as ThreeDeeSecureActivity)
        super.onCreate(savedInstanceState)
    }
}
