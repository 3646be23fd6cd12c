/*
 * Shows a looping Lottie animation from a raw resource at a fixed 67dp size. When a colour is
 * given, it is tinted with that colour. The same contentDescription string feeds the accessibility
 * semantics and a toast shown on long press.
 */
package ui.loading

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.Toast
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import nz.alrevia.app.R

@Composable
fun PineappleLoader(
    contentDescription: String,
    modifier: Modifier = Modifier,
    color: Color? = null
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.pineapple_loader_white))
    // With Int.MAX_VALUE iterations the animation keeps repeating for as long as it is on screen.
    val progress by animateLottieCompositionAsState(composition, iterations = Int.MAX_VALUE)
    val context = LocalContext.current
    // The toast is built once, with no key, so it keeps the first contentDescription even if a
    // later recomposition passes a different one.
    val toast = remember { Toast.makeText(context, contentDescription, Toast.LENGTH_SHORT) }

    LottieAnimation(
        composition = composition,
        progress = { progress },
        dynamicProperties = color?.let {
            rememberLottieDynamicProperties(
                rememberLottieDynamicProperty(
                    LottieProperty.COLOR_FILTER,
                    PorterDuffColorFilter(it.toArgb(), PorterDuff.Mode.SRC_ATOP),
                    "**"
                )
            )
        },
        modifier = Modifier
            .size(67.dp)
            .then(modifier)
            .pointerInput(Unit) {
                detectTapGestures(
                    onLongPress = {
                        toast.show()
                    }
                )
            }
            .semantics {
                this.contentDescription = contentDescription
            },
    )
}
