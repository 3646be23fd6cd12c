/*
 * Renders a single-line themed text input with an optional label above it and an optional
 * supporting line and error message below it. themedTextField turns plain title and error strings
 * into composable slots and passes everything to themedTextFieldContent, which does the layout.
 * The InputStatus and the field's focus, read from its own interaction source, together pick a
 * ColorStyle palette. That palette colours the label, border, container, text, cursor, icons and
 * supporting text, and each colour change is animated. While the field is focused and the
 * on-screen keyboard takes space at the bottom, the whole column is asked to scroll into view.
 */
package app.ui.textfield

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.theme.ColorStyle
import app.infosheet.ui.InfoSheetLocals
import app.infosheet.ui.ProvideInfoSheetLocals
import app.async.ErrorBoxText
import kotlinx.coroutines.launch

/**
 * Wraps the optional strings into slots: title becomes palette-coloured caption text and errorText
 * becomes an ErrorBoxText. A null string leaves its slot null, so nothing is drawn for it. All
 * other arguments are passed through unchanged.
 */
@Composable
fun themedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    state: InputStatus,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = InfoSheetLocals.flag.current.typography.body,
    label: String? = null,
    title: String? = null,
    errorText: String? = null,
    leadingIcon: (@Composable (ColorStyle) -> Unit)? = null,
    trailingIcon: (@Composable (ColorStyle) -> Unit)? = null,
    requiredState: VisualTransformation = VisualTransformation.None,
    fieldColors: KeyboardOptions = KeyboardOptions.Default,
    fieldShape: KeyboardActions = KeyboardActions.Default,
) {
    themedTextFieldContent(
        value = value,
        onValueChange = onValueChange,
        state = state,
        modifier = modifier,
        textStyle = textStyle,
        label = label,
        supportingContent = title?.let { text ->
            @Composable { palette: ColorStyle ->
                paletteText(
                    text = text,
                    palette = palette,
                )
            }
        },
        errorContent = errorText?.let { text ->
            @Composable {
                ErrorBoxText(
                    message = text,
                )
            }
        },
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        requiredState = requiredState,
        fieldColors = fieldColors,
        fieldShape = fieldShape,
    )
}

/**
 * Stacks the label, the input, the supporting content and the error content in one column. The
 * supporting slot and both icon slots receive the current palette, so they follow the field's
 * state and focus colours.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun themedTextFieldContent(
    value: String,
    onValueChange: (String) -> Unit,
    state: InputStatus,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = InfoSheetLocals.flag.current.typography.body,
    label: String? = null,
    supportingContent: (@Composable (ColorStyle) -> Unit)? = null,
    errorContent: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable (ColorStyle) -> Unit)? = null,
    trailingIcon: (@Composable (ColorStyle) -> Unit)? = null,
    requiredState: VisualTransformation = VisualTransformation.None,
    fieldColors: KeyboardOptions = KeyboardOptions.Default,
    fieldShape: KeyboardActions = KeyboardActions.Default,
) {
    ProvideInfoSheetLocals {
        val bringIntoViewRequester = remember { BringIntoViewRequester() }
        // This same interaction source is handed to the TextField below, which is what lets
        // isFocused track that field's focus.
        val interactionSource = remember { MutableInteractionSource() }
        val isFocused by interactionSource.collectIsFocusedAsState()
        val coroutineScope = rememberCoroutineScope()
        // palette is recomputed on every recomposition from state and focus. The
        // animateColorAsState calls below turn each switch between palettes into a transition
        // rather than a jump.
        val palette = ColorStyle.forState(state, isFocused)
        val imeInsets = WindowInsets.ime
        // The keyboard counts as visible only while this field is focused and the IME bottom inset
        // is non-zero. A keyboard opened for another field therefore never triggers scrolling
        // here.
        val keyboardVisible = if (isFocused) {
            imeInsets.getBottom(LocalDensity.current) != 0
        } else {
            false
        }
        // Keeps the focused field visible above the keyboard.
        LaunchedEffect(keyboardVisible) {
            // The effect restarts whenever keyboardVisible flips, but only a change to true
            // requests scrolling. Closing the keyboard leaves the scroll position as it is.
            if (keyboardVisible) {
                coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
            }
        }
        // The border is 1 dp only when the field is unfocused and not in error. Either focus or
        // InputStatus.Error widens it to 2 dp, and the width change is animated.
        val borderWidth by animateDpAsState(
            if (!isFocused && state != InputStatus.Error) 1.dp else 2.dp,
        )
        // The bring-into-view requester is placed on the outer column, so scrolling targets the
        // supporting and error content as well as the input.
        Column(
            modifier = modifier.bringIntoViewRequester(bringIntoViewRequester),
        ) {
            // Merging descendants makes the label and the input read as a single node for
            // accessibility.
            Column(
                modifier = Modifier.semantics(mergeDescendants = true) {},
            ) {
                label?.let {
                    paletteSecondaryText(
                        text = it,
                        palette = palette,
                    )
                }
                // The clip uses the same 8 dp rounded shape as the border, so the container colour
                // stays inside the rounded outline. The field is always single-line. Its built-in
                // indicator lines are made transparent in every state, so only the custom border
                // marks it. The label is also set as the input's content description.
                TextField(
                    value = value,
                    onValueChange = { onValueChange(it) },
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .border(
                            borderWidth,
                            animateColorAsState(palette.borderColor).value,
                            RoundedCornerShape(8.dp),
                        )
                        .clip(RoundedCornerShape(8.dp))
                        .fillMaxWidth()
                        .semantics { label?.let { contentDescription = it } },
                    textStyle = textStyle,
                    leadingIcon = leadingIcon?.let { icon -> { icon(palette) } },
                    trailingIcon = trailingIcon?.let { icon -> { icon(palette) } },
                    visualTransformation = requiredState,
                    keyboardOptions = fieldColors,
                    keyboardActions = fieldShape,
                    singleLine = true,
                    interactionSource = interactionSource,
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = animateColorAsState(palette.containerColor).value,
                        unfocusedContainerColor = animateColorAsState(palette.containerColor).value,
                        focusedTextColor = animateColorAsState(palette.textColor).value,
                        unfocusedTextColor = animateColorAsState(palette.textColor).value,
                        cursorColor = animateColorAsState(palette.cursorColor).value,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent,
                    ),
                )
            }
            // Supporting content is positioned so that its first baseline sits 20 dp below the top
            // of its box, and it is merged into one accessibility node.
            supportingContent?.let { content ->
                Box(
                    modifier = Modifier
                        .paddingFromBaseline(top = 20.dp)
                        .semantics(mergeDescendants = true) {},
                ) {
                    content(palette)
                }
            }
            // The error slot appears only when state is InputStatus.Error and errorContent is not
            // null, and it animates in or out as the state changes. With an error status but no
            // errorText, the field still gets the 2 dp border but no message.
            AnimatedVisibility(
                visible = state == InputStatus.Error && errorContent != null,
            ) {
                errorContent?.invoke()
            }
        }
    }
}

/**
 * Caption-style text in the palette's animated supporting colour; themedTextField uses it for the
 * title slot.
 */
@Composable
fun paletteText(
    text: String,
    palette: ColorStyle,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = animateColorAsState(palette.supportingTextColor).value,
        style = InfoSheetLocals.flag.current.typography.caption,
    )
}

/**
 * Label-style text in the palette's animated label colour, composed inside its own
 * ProvideInfoSheetLocals; themedTextFieldContent draws the label above the input with it.
 */
@Composable
fun paletteSecondaryText(
    text: String,
    palette: ColorStyle,
    modifier: Modifier = Modifier,
) {
    ProvideInfoSheetLocals {
        Text(
            text = text,
            modifier = modifier,
            color = animateColorAsState(palette.labelColor).value,
            style = InfoSheetLocals.flag.current.typography.label,
        )
    }
}
