/*
 * Lets the view component fill in ComposeInteropWebView's injected fields.
 */
package nz.alrevia.feature.syravia.view

/**
 * Injects the web wrapper view's fields from the view component.
 */
interface SyraViaInjector {
    fun injectComposeWebView(webView: ComposeInteropWebView)
}
