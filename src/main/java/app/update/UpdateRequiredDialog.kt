/*
 * Draws a full-screen prompt in the centre of the screen saying an update is required. It shows an
 * animation, an upper-cased title, body text and a button that calls triggerUpdate. The text
 * styles and the title colour come from InfoSheetLocals values read when the Box composes.
 */
package app.update

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.bodyMediumEmphasis
import app.ui.TextButton
import app.infosheet.ui.InfoSheetLocals
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import java.util.Locale
import nz.alrevia.app.R

@Composable
internal fun UpdateRequiredScreen(
    triggerUpdate: () -> Unit,
    modifier: Modifier = Modifier,
) = Box(
    modifier = modifier.fillMaxSize(),
) {
    // The value kept as typography supplies the title and body text styles below.
    val typography = InfoSheetLocals.flag.current
    val colors = InfoSheetLocals.viewModelFactory.current
    Column(
        modifier = Modifier.align(Alignment.Center).width(300.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The composition is null until the raw resource loads, and the animation draws nothing
        // until then.
        val composition by rememberLottieComposition(
            spec = LottieCompositionSpec.RawRes(R.raw.fruit_bowl),
        )
        // The 1.25 aspect ratio reserves 300 dp by 240 dp in the 300 dp column, so the text below
        // does not shift when the animation loads.
        LottieAnimation(
            composition = composition,
            modifier = Modifier.aspectRatio(1.25f),
        )
        Spacer(modifier = Modifier.height(32.dp))
        // Upper-casing with Locale.ROOT avoids locale-specific case rules, such as the Turkish
        // dotted I.
        Text(
            text =
                stringResource(R.string.update_required_title)
                    .uppercase(Locale.ROOT),
            color = colors.checkedThumbColor(),
            style = typography.titleLarge,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.update_required_body),
            style = typography.bodyMediumEmphasis,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(32.dp))
        // The click goes straight to triggerUpdate, so this screen holds no update logic.
        TextButton(
            text = stringResource(R.string.update),
            onClick = { triggerUpdate() },
        )
    }
}
