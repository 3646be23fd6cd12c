/*
 * Draws the landing screen's two decorative images from drawable resources, each sized by the
 * modifier it is given.
 */
package app.forgotpassword

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import nz.alrevia.app.R

/**
 * The landing screen's illustration across the width it is given, at its own aspect ratio (the
 * screen measures it at its own height); decorative, so it has no content description.
 */
@Composable
fun LandingIllustration(modifier: Modifier = Modifier) {
    // FillWidth scales the image to the full width and lets its height follow the aspect ratio, so
    // a wider box gives a taller image.
    Image(
        painter = painterResource(id = R.drawable.landing_illustration),
        contentDescription = null,
        modifier = modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth,
    )
}

/**
 * The artwork behind the landing screen's logo and illustration, cropped to fill its box.
 */
@Composable
fun LandingBackground(modifier: Modifier = Modifier) {
    // Crop scales the image until it covers the whole box and cuts off what overflows, centred by
    // Image's default alignment.
    Image(
        painter = painterResource(id = R.drawable.landing_background),
        contentDescription = null,
        modifier = modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
    )
}
