/*
 * Builds a pill-shaped themed button with an optional icon on either side of its label. TextButton
 * wraps everything in the app theme, picks a ripple by style, and hands style and state down to
 * ButtonLabel and IconButtonLabel. Those two pick their colors through colorsFor. The same style
 * selects one palette for the container, text and icons, so a caller only passes color to override
 * the container.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.theme.AppTheme as ThemedContent
import app.theme.AppColors
import app.theme.colors.PrimaryRippleTheme
import app.theme.colors.SecondaryRippleTheme

@Composable
fun TextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    state: ButtonState  = ButtonState.Default,
    leadingCount: Int?  = null,
    trailingCount: Int? = null,
    style: ButtonStyle  = ButtonStyle.Primary,
    highlighted: Boolean = style.highlighted,
    color: Color = colorsFor(style).container
) {
    ThemedContent {
        val shape = CircleShape
        // Secondary buttons get their own ripple, every other style shares the primary one.
        CompositionLocalProvider(
            LocalRippleTheme provides
                if (style == ButtonStyle.Secondary) SecondaryRippleTheme
                else PrimaryRippleTheme
        ) {
            // Only Default is clickable, so Loading also disables the button;
            // disabledContainerColor matches color so the container does not fade when the button
            // is not enabled.
            Button(
                onClick = onClick,
                modifier = modifier,
                enabled = state == ButtonState.Default,
                shape = shape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = color,
                    disabledContainerColor = color
                )
            ) {
                // leadingCount is used as a drawable resource id for the icon, and the 8dp spacer
                // always sits on the label's side of it.
                if (leadingCount != null) {
                    IconButtonLabel(leadingCount, text, style, state)
                    Spacer(modifier = Modifier.width(8.dp))
                }
                ButtonLabel(text, style, state)
                if (trailingCount != null) {
                    Spacer(modifier = Modifier.width(8.dp))
                    IconButtonLabel(trailingCount, text, style, state)
                }
            }
        }
    }
}

@Composable
fun ButtonLabel(
    text: String,
    style: ButtonStyle,
    state: ButtonState,
) {
    val textStyle = AppTheme.typography.button
    // Only Disabled selects the disabled content color; Loading keeps the normal color although
    // the Button is not clickable.
    val color = if (state == ButtonState.Disabled)
        colorsFor(style).disabledContent
    else colorsFor(style).content

    Text(
        text = text,
        color = color,
        style = textStyle,
    )
}

@Composable
fun IconButtonLabel(
    IconId: Int,
    text: String,
    style: ButtonStyle,
    state: ButtonState,
) {
    val painter = painterResource(IconId)
    // Uses the same rule as ButtonLabel, so the icon tint and the text color always match.
    val tint = if (state == ButtonState.Disabled)
        colorsFor(style).disabledContent
    else colorsFor(style).content

    Icon(
        painter = painter,
        contentDescription = text,
        tint = tint,
    )
}

// Looks up the theme palette that belongs to a button style.
@Composable
fun colorsFor(style: ButtonStyle): AppColors.ButtonPalette =
    when (style) {
        // The when covers every ButtonStyle, so a new style does not compile until it gets a
        // palette here.
        ButtonStyle.Primary   -> AppTheme.colors.buttons.primary
        ButtonStyle.Secondary -> AppTheme.colors.buttons.secondary
        ButtonStyle.OnMelon   -> AppTheme.colors.buttons.onMelon
    }
