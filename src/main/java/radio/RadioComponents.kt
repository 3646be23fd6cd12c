/*
 * Renders radio-button choices styled for the info sheet. RadioGroup lays out an optional title,
 * then one RadioItemRow per item with a divider after each, then an optional footer and padded
 * extra content. Selection state stays with the caller: a row counts as selected when its item
 * equals the `selected` argument, and a click only reports the item through onSelectionChange.
 * RadioButton is a standalone scaled-up button whose colors come from the info-sheet color locals.
 */
@file:Suppress("DEPRECATION_ERROR")

package radio

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.container.ColoredContainer
import app.infosheet.ui.InfoSheetContentHost
import app.infosheet.ui.InfoSheetLocals
import app.infosheet.ui.LocalInfoSheetDimensions
import app.infosheet.ui.LocalInfoSheetTypography
import app.modifier.scaleUp
import app.theme.AppTheme

@Composable
fun RadioButton(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The button is placed inside InfoSheetContentHost before the info-sheet color locals are
    // read, the same host that RadioGroup uses.
    InfoSheetContentHost {
        ColoredContainer(
            color = InfoSheetLocals.colors.current.contentColor()
        ) {
            // The fully qualified name selects the Material 3 button, because an unqualified call
            // would resolve to this function and recurse.
            androidx.compose.material3.RadioButton(
                selected = selected,
                onClick = onClick,
                modifier = modifier.scaleUp(),
                colors = RadioButtonDefaults.colors(
                    selectedColor = InfoSheetLocals.colors.current.selectedContentColor(),
                    unselectedColor = InfoSheetLocals.colors.current.unselectedContentColor(),
                )
            )
        }
    }
}

@Composable
fun RadioItemRow(
    selected: Boolean,
    radioItem: RadioItem,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The whole row is the click target, and its height grows from 48dp to 64dp only when
    // supportingText is non-null, which leaves room for the second line.
    Box(
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = rememberRipple(bounded = true, color = AppTheme.colors.ripple),
                onClick = onClick
            )
            .semantics {
                role = Role.RadioButton
                // `this.selected` is needed because the `selected` parameter shadows the semantics
                // property of the same name.
                this.selected = selected
            }
            .height(if (radioItem.supportingText != null) 64.dp else 48.dp)
            .padding(start = 16.dp)
    ) {
        Column(
            modifier = Modifier.align(Alignment.CenterStart)
        ) {
            Text(radioItem.label, style = AppTheme.typography.bodyLarge)
            // The supporting line's baseline sits 19dp below the top of the text, directly under
            // the label.
            radioItem.supportingText?.let { supportingText ->
                Text(
                    text = supportingText,
                    modifier = Modifier.paddingFromBaseline(top = 19.dp),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.detail,
                )
            }
        }
        // The row itself carries the click and semantics, so the button is hidden from accessibility
        androidx.compose.material3.RadioButton(
            selected = selected,
            onClick = onClick,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(8.dp)
                .clearAndSetSemantics {}
        )
    }
}

@Composable
fun <T : RadioItem> RadioGroup(
    items: List<T>,
    modifier: Modifier = Modifier,
    title: String? = null,
    footer: (@Composable () -> Unit)? = null,
    extraContent: (@Composable () -> Unit)? = null,
    selected: T? = null,
    onSelectionChange: (T) -> Unit
) {
    InfoSheetContentHost {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (title != null) {
                Text(
                    text = title,
                    modifier = Modifier.padding(
                        start = 16.dp,
                        bottom = 8.dp
                    ),
                    style = LocalInfoSheetTypography.current.title
                )
            }
            // `selected == item` uses the item's equals. With a null `selected`, no row is
            // selected. If several items equal `selected`, each of those rows shows as selected.
            items.forEach { item ->
                RadioItemRow(
                    modifier = Modifier.fillMaxWidth(),
                    selected = (selected == item),
                    onClick = { onSelectionChange(item) },
                    radioItem = item
                )
                // A divider follows every item, including the last one, so the footer appears
                // below a divider.
                HorizontalDivider(
                    modifier = Modifier.padding(start = 16.dp),
                    thickness = LocalInfoSheetDimensions.current.dividerThickness,
                    color = InfoSheetLocals.colors.current.enabledTrackColor()
                )
            }
            footer?.invoke()
            // Extra content gets side padding and a 32dp gap from the content above. The footer,
            // by contrast, is drawn with no added padding.
            if (extraContent != null) {
                Box(
                    modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp)
                ) {
                    extraContent()
                }
            }
        }
    }
}
