/*
 * Supplies the web view's dependency graph through Hilt's view component manager. The init block
 * casts that component to SyraViaInjector, which fills the view's fields.
 */
package nz.alrevia.feature.syravia.view

import android.content.Context
import android.webkit.WebView
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The web wrapper view's Hilt base: the view's fields are injected while it is constructed, from
 * the view component of the activity it is created in, so they are set before the view's own
 * initialisation reads them.
 */
abstract class HiltComposeInteropWebView(context: Context) : WebView(context), GeneratedComponentManager<Any> {
    private val componentManager by lazy { ViewComponentManager(this, false) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * The cast to ComposeInteropWebView throws for any other subclass, so that class is the only
     * one that can extend this base.
     */
    init {
        (generatedComponent() as SyraViaInjector).injectComposeWebView(this as ComposeInteropWebView)
    }
}
