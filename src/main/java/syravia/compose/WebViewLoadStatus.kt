/*
 * Lists the web view's load phases. onPageFinished in WrapperWebViewClient sets Finished.
 */
package syravia.compose

internal enum class WebViewLoadStatus {
    Initializing,
    Loading,
    Finished
}
