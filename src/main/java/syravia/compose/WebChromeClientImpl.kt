/*
 * Routes the WebView's permission and file-chooser callbacks to the helpers that handle them.
 */
package syravia.compose

import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import chrome.ChromeClientHelper
import filechooser.FileChooserHelper

/**
 * Chrome client of the wrapper's WebView: camera requests and file inputs of the page go to the
 * helpers.
 */
internal class WebChromeClientImpl(
    private val chromeClientHelper: ChromeClientHelper,
    private val fileChooserHelper: FileChooserHelper,
) : WebChromeClient() {

    override fun onPermissionRequest(request: PermissionRequest) {
        // WebView expects each permission request to be granted or denied; giving that answer is
        // left to the helper.
        chromeClientHelper.onPermissionRequest(request)
    }

    /**
     * Returning true tells WebView that the callback will be invoked; returning false makes
     * WebView cancel the chooser itself.
     */
    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams,
    ): Boolean = fileChooserHelper.showFileChooser(filePathCallback, fileChooserParams)
}
