/*
 * Lays out one toggle row inside a caller's ConstraintLayout scope: a title, an optional
 * supporting line below it, a 52 by 32 dp switch pinned to the end, and a divider pinned to the
 * bottom. Both texts fill the width left of the switch with an 18 dp gap. All vertical spacing
 * depends on whether supporting text is present. The switch's own semantics are cleared so that
 * the caller's row-level semantics describe the toggle.
 */
package app.debug.toggle

import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import app.theme.AppTheme

/**
     * Internal layout helper that arranges label/description/switch and divider.
     */
    internal class ToggleLayout(
        private val constraintScope: ConstraintLayoutScope,
        private val label: String,
        private val supportingText: String?,
        private val checked: Boolean,
        private val onCheckedChange: (Boolean) -> Unit,
        private val enabled: Boolean,
    ) {
        @Composable
        operator fun invoke() {

            with(constraintScope) {
                // createRefs is destructured into two refs, and supportingRef is created even when
                // no supporting text is drawn, in which case it stays unconstrained and unused.
                val (titleRef, supportingRef) = createRefs()
                val switchRef = createRef()
                val dividerRef = createRef()

                val titleStyle = AppTheme.typography.bodyLarge

                Text(
                    text = label,
                    modifier = Modifier.constrainAs(titleRef) {
                        width = Dimension.fillToConstraints
                        this.start.linkTo(parent.start)
                        this.end.linkTo(switchRef.start, 18.dp)
                        // Without supporting text, 12 dp top and bottom margins centre the title
                        // in the row; with it, the title starts 8 dp down and has no bottom link,
                        // because the supporting line below sets the height.
                        val topOffset = if (supportingText == null) 12.dp else 8.dp
                        this.top.linkTo(parent.top, topOffset)
                        if (supportingText == null) this.bottom.linkTo(parent.bottom, 12.dp)
                    },
                    textAlign = TextAlign.Start,
                    style = titleStyle
                )

                if (supportingText != null) {
                    val supportingStyle = AppTheme.typography.detail
                    val supportingColor = AppTheme.colors.textSecondary
                    Text(
                        text = supportingText,
                        modifier = Modifier.constrainAs(supportingRef) {
                            width = Dimension.fillToConstraints
                            this.start.linkTo(parent.start)
                            // The supporting line sits 2 dp under the title and 8 dp above the
                            // divider, so in the two-line case these links chain title, text and
                            // divider together vertically.
                            this.top.linkTo(titleRef.bottom, 2.dp)
                            this.bottom.linkTo(dividerRef.top, 8.dp)
                            this.end.linkTo(switchRef.start, 18.dp)
                        },
                        color = supportingColor,
                        textAlign = TextAlign.Start,
                        style = supportingStyle
                    )
                }

                Switch(
                    modifier = Modifier
                        .size(52.dp, 32.dp)
                        .clearAndSetSemantics(ClearSemanticsLambda)
                        .constrainAs(switchRef) {
                            // With no supporting text the switch has 8 dp margins top and bottom,
                            // so the row is at least 32 + 16 = 48 dp tall; with supporting text
                            // the margins are 14 dp, giving at least 32 + 28 = 60 dp.
                            val verticalOffset = if (supportingText == null) 8.dp else 14.dp
                            this.top.linkTo(parent.top, verticalOffset)
                            this.bottom.linkTo(parent.bottom, if (supportingText == null) 8.dp else 14.dp)
                            this.end.linkTo(parent.end, 16.dp)
                        },
                    colors = SwitchComponents.defaultSwitchColors(),
                    checked = checked,
                    onCheckedChange = { onCheckedChange(it) },
                    enabled = enabled
                )

                // BottomConstraints links only the divider's bottom edge, and the supporting
                // text's bottom is linked to the divider's top.
                HorizontalDivider(
                    color = AppTheme.colors.divider,
                    modifier = Modifier.constrainAs(dividerRef, BottomConstraints),
                    thickness = AppTheme.dimensions.dividerThickness
                )
            }
        }

    }
