/*
 * Predicate that is true only for ComposeInteropWebView instances, so null yields false.
 */
package syravia.compose

import nz.alrevia.feature.syravia.view.ComposeInteropWebView

internal object IsComposeWebViewPredicate : (Any?) -> Boolean {
    override fun invoke(view: Any?): Boolean = view is ComposeInteropWebView
}
