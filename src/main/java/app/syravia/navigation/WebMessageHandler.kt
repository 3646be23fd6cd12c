/*
 * Reads messages from the composition's WebView and runs each one on the Activity's UI thread
 * through WebMessageRunnable. Each runnable gets the back dispatcher, both callbacks, the WebView,
 * the context and the localized password-changed text.
 */
package app.syravia.navigation

import android.app.Activity
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import nz.alrevia.app.R
import okhttp3.Cookie as SignUpEntry
import syravia.compose.LocalComposeWebView

/**
 * Registers navigate, goBack and signUpComplete as polymorphic subclasses of WebMessage for
 * decoding.
 */
val json = Json {
    serializersModule = SerializersModule {
        polymorphic(WebMessage::class) {
            subclass(WebMessage.Navigation::class, WebMessage.Navigation.serializer())
            subclass(WebMessage.GoBack::class, WebMessage.GoBack.serializer())
            subclass(WebMessage.SignUpComplete::class, WebMessage.SignUpComplete.serializer())
        }
    }
}

@Composable
fun WebMessageHandlerEffect(
    onNativeRouteCapture: (String) -> Unit,
    onSignUpComplete: (List<SignUpEntry>, String) -> Unit,
) {
    val context = LocalContext.current
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current
    val webView = LocalComposeWebView.current
    // Resolved during composition because stringResource is composable and cannot be called inside
    // the Runnable.
    val passwordChangedMessage = stringResource(R.string.password_changed)
    
    // Keyed on a constant, so the loop starts once and keeps running until the composable leaves
    // the composition.
    LaunchedEffect(true) {
        for (message in webView.messages) {
            // If the context is not an Activity, the message is skipped rather than handled.
            val activity = context as? Activity ?: continue
            activity.runOnUiThread(
                WebMessageRunnable(
                    message,
                    backDispatcher,
                    onNativeRouteCapture,
                    webView,
                    onSignUpComplete,
                    context,
                    passwordChangedMessage,
                )
            )
        }
    }
}
