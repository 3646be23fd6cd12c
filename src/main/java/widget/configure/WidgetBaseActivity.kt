/*
 * Gives an activity a lazily built Hilt activity component and uses it both to inject fields and
 * to create view models.
 */
package widget.configure

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import nz.alrevia.feature.widget.configure.EditWidgetActivity
import widget.FragmentInjector

/**
 * The Hilt base of the widget's configuration activity: its fields are injected from the activity
 * component before it is created, and its view models come from Hilt's factory.
 */
abstract class WidgetBaseActivity : ComponentActivity(), GeneratedComponentManager<Any> {
    /**
     * Lazy, so the component is built on the first generatedComponent call, which onCreate makes,
     * and is then reused for the activity's life.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        (generatedComponent() as FragmentInjector).injectConfigureWidget(this as EditWidgetActivity)
        // Injection runs before super.onCreate, so fields are set before anything the superclass
        // starts can use them. The cast to EditWidgetActivity means any other subclass fails here
        // with a ClassCastException.
        super.onCreate(savedInstanceState)
    }

    /**
     * Hilt's activity factory wraps the default one, so view models bound in the component come
     * from Hilt and others fall back to the default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
