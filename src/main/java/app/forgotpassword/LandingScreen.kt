/*
 * Draws the landing screen: a background area and an illustration above a bottom sheet with
 * rounded top corners that holds the title, an optional description and log-in and sign-up
 * buttons. A ConstraintLayout places the pieces, with the sheet pinned to the bottom and the
 * background and illustration sized from the space above it. Button taps go straight to the
 * caller's onLogin and onSignup callbacks. Apart from that, the screen's only side effect is
 * making the system bars transparent when it is first composed.
 */
package app.forgotpassword

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.accompanist.systemuicontroller.rememberSystemUiController

import nz.alrevia.app.R
import app.ui.ButtonStyle
import app.ui.TextButton
import effects.logoStyle
import flags.LocalFlagProvider
import app.theme.LocalColors
import app.theme.LocalDarkTheme
import app.theme.LocalTypography
import typography.Heading

@Composable
fun LandingScreen(
    onLogin: () -> Unit,
    onSignup: () -> Unit,
    modifier: Modifier = Modifier
) {
    val systemUiController = rememberSystemUiController()
    // Keyed on the constant true, this effect runs once when the screen enters composition rather
    // than on each recomposition, so the bar colours are set a single time. darkIcons = true asks
    // for dark icons over the transparent bars.
    LaunchedEffect(true) {
        systemUiController.setSystemBarsColor(color = Color.Transparent, darkIcons = true)
    }
    // Picked from LocalDarkTheme and shared by the logo tint and the title text.
    val contentColor = if (LocalDarkTheme.current) {
        LocalColors.current.contentOnDark
    } else {
        LocalColors.current.contentOnLight
    }

    // statusBarsPadding keeps all content below the transparent status bar, while the sheet adds
    // navigationBarsPadding for the bottom edge itself.
    ConstraintLayout(
        modifier = modifier.fillMaxSize().statusBarsPadding(),
    ) {
        // One reference for each constrained child, each used by exactly one constrainAs call
        // below.
        val (logo, illustration, sheet, background) = createRefs()
        LandingBox(
            modifier = Modifier.constrainAs(background) {
                // fillToConstraints stretches the background from the parent top down to the sheet
                // top. Its height therefore follows the sheet's height, for example when the
                // description is hidden.
                height = Dimension.fillToConstraints
                top.linkTo(parent.top)
                bottom.linkTo(sheet.top)
            }
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_logotype),
            contentDescription = stringResource(R.string.desc_alrevia_logo),
            modifier = Modifier
                .padding(start = 20.dp)
                .constrainAs(logo) {
                    // Only the top is linked. The logo's bottom then marks where the illustration
                    // begins.
                    top.linkTo(parent.top)
                }
                .logoStyle(),
            tint = contentColor
        )
        Box(
            modifier = Modifier.fillMaxWidth().constrainAs(illustration) {
                width = Dimension.fillToConstraints
                // The illustration occupies the band between the logo's bottom and the sheet's
                // top.
                top.linkTo(logo.bottom)
                bottom.linkTo(sheet.top)
            }
        ) {
            LandingIllustration()
        }
        // Bottom sheet with the title, description and the login/signup buttons
        Column(
            modifier = Modifier
                .background(
                    LocalColors.current.sheetBackground,
                    RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                )
                .constrainAs(sheet) {
                    // The top and bottom links place the sheet between the illustration and the
                    // parent bottom.
                    top.linkTo(illustration.bottom)
                    bottom.linkTo(parent.bottom)
                }
                .navigationBarsPadding(),
        ) {
            Heading {
                Text(
                    text = stringResource(R.string.landing_title),
                    modifier = Modifier.padding(horizontal = 16.dp).padding(top = 24.dp),
                    color = contentColor,
                    style = LocalTypography.current.title
                )
            }
            // The description shows for every signupVersion except 1. With version 1, the button
            // row's 24dp top padding sits directly under the title.
            if (LocalFlagProvider.current.signupVersion != 1) {
                Text(
                    text = stringResource(R.string.landing_description),
                    modifier = Modifier.padding(horizontal = 16.dp).padding(top = 8.dp),
                    style = LocalTypography.current.body
                )
            }
            // Both buttons take weight 1f, so they split the row width equally. The 6dp end
            // padding on one and the 6dp start padding on the other leave a 12dp gap between them.
            Row(
                modifier = Modifier.padding(horizontal = 16.dp).padding(top = 24.dp, bottom = 16.dp),
            ) {
                TextButton(
                    text = stringResource(R.string.landing_log_in),
                    onClick = onLogin,
                    style = ButtonStyle.Secondary,
                    modifier = Modifier.weight(1f).padding(end = 6.dp)
                )
                // No style is passed here, so sign up keeps TextButton's default style, while log
                // in is set to Secondary.
                TextButton(
                    text = stringResource(R.string.landing_sign_up),
                    onClick = onSignup,
                    modifier = Modifier.weight(1f).padding(start = 6.dp)
                )
            }
        }
    }
}

/**
 * Wraps LandingBackground in a Box so that the caller's modifier, which carries the constraints
 * set above, sizes the drawn background.
 */
@Composable
fun LandingBox(modifier: Modifier = Modifier) {
    Box(modifier = modifier) {
        LandingBackground()
    }
}
