/*
 * Lays out a full-screen PIN entry view: a toolbar fixed to the top, a message area fixed to the
 * bottom, and a PIN field stretched to fill the space between them. The caller owns the pin text
 * and the optional fieldDescription, and a non-null description both puts the field in its error
 * state and shows the message.
 */
package app.pin2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import feedback.ErrorText as MessageText
import pinfield.PinField
import toolbar.BackButton
import app.ui.toolbar.TopBar as Toolbar

@Composable
fun PinScreen(
    pin: String,
    onPinChange: (String) -> Unit,
    title: String,
    subtitle: String,
    maxLength: Int,
    modifier: Modifier = Modifier,
    fieldDescription: String? = null,
    onBackPress: () -> Unit,
) {
    ConstraintLayout(modifier = modifier.fillMaxSize().padding(16.dp)) {
        val (toolbarRef, pinRef, messageBar) = createRefs()

        Toolbar(
            title = title,
            modifier = Modifier.constrainAs(toolbarRef) { top.linkTo(parent.top) },
            subtitle = subtitle,
            trailing = {
                BackButton(onClick = { onBackPress() })
            },
        )

        PinField(
            pin = pin,
            onPinChange = onPinChange,
            maxLength = maxLength,
            modifier = Modifier.constrainAs(pinRef) {
                // fillToConstraints sizes the field to whatever height lies between the toolbar
                // bottom (plus 16dp) and the message area top, so the field shrinks as the message
                // expands.
                height = Dimension.fillToConstraints
                top.linkTo(toolbarRef.bottom, 16.dp)
                bottom.linkTo(messageBar.top)
            },
            isError = fieldDescription != null,
        )

        Box(
            modifier = Modifier
                .padding(top = 16.dp)
                .constrainAs(messageBar) {
                    top.linkTo(pinRef.bottom)
                    bottom.linkTo(parent.bottom)
                },
        ) {
            // Needed to properly measure height, even when there is no error text.
            MessageText(
                text = "",
                modifier = Modifier.alpha(0f),
            )

            // Toggling fieldDescription between null and non-null animates the message's height
            // rather than snapping the field's size.
            AnimatedVisibility(
                visible = fieldDescription != null,
                enter = expandVertically(),
                exit = shrinkVertically(),
            ) {
                // On exit fieldDescription is already null, so the shrinking content draws no
                // text.
                fieldDescription?.let { msg ->
                    MessageText(
                        text = msg,
                    )
                }
            }
        }
    }
}
