/*
 * Provides Compose pieces for a top bar: TopBar stacks an optional trailing slot with a centred
 * DragHandle, an optional leading slot, a title and an optional subtitle. BackButton and
 * CloseButton are padded icons whose clicks pass through the invoker classes. Each composable
 * wraps its content in AppTheme, and any colours or typography are read from locals inside it.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.ui.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nz.alrevia.app.R
import app.theme.AppTheme
import app.theme.LocalAppColors
import app.theme.LocalAppTypography

/**
 * Back button for the toolbar.
 */
@Composable
fun BackButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The click wrapper is remembered keyed on onClick, so it is rebuilt only when a different
    // callback instance arrives, while the interaction source persists across recompositions.
    AppTheme {
        // Padding comes before clickable, so the 4dp margin lies outside the touch area, and the
        // unbounded ripple is not clipped to the icon.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_back),
            contentDescription = stringResource(R.string.content_description_back),
            modifier = modifier
                .padding(4.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = rememberRipple(bounded = false),
                    onClick = remember(onClick) { BackCallbackInvoker(onClick) },
                ),
        )
    }
}

@Composable
fun TopBar(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    leading: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
) {
    AppTheme {
        Column(modifier = modifier) {
            // Top row: optional trailing content with the drag handle centred over it
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
            ) {
                // Trailing sits at the Box's default top-start corner and the handle is drawn over
                // it in the centre; the 16dp bottom gap stays even when trailing is null.
                trailing?.invoke()
                DragHandle(Modifier.align(Alignment.Center))
            }
            // Leading content brings its own 16dp gap, so without it the title follows the handle
            // row directly.
            if (leading != null) {
                Box(modifier = Modifier.padding(bottom = 16.dp)) {
                    leading()
                }
            }
            Text(
                text = title,
                style = LocalAppTypography.current.title,
            )
            // A null subtitle omits both the Text and its 8dp top gap, but an empty string still
            // adds both.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(top = 8.dp),
                    style = LocalAppTypography.current.subtitle,
                )
            }
        }
    }
}

/**
 * Mirrors BackButton's padding, ripple and remembered click wrapper, routing clicks through
 * CloseCallbackInvoker.
 */
@Composable
fun CloseButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    AppTheme {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = stringResource(R.string.content_description_back),
            modifier = modifier
                .padding(4.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = rememberRipple(bounded = false),
                    onClick = remember(onClick) { CloseCallbackInvoker(onClick) },
                ),
        )
    }
}

@Composable
fun DragHandle(modifier: Modifier = Modifier) {
    AppTheme {
        // The caller's modifier, such as TopBar's centre alignment, comes first; background
        // precedes size in the chain yet still fills the fixed 32 by 4 dp bar.
        Box(
            modifier = modifier
                .background(
                    LocalAppColors.current.dragHandle,
                    RoundedCornerShape(2.dp),
                )
                .size(width = 32.dp, height = 4.dp)
        )
    }
}
