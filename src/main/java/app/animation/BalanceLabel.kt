/*
 * Renders the stored label either as a badge or as plain text, depending on the flag passed at
 * each composition. Both forms use the info-sheet label typography. The badge takes two tints of
 * the content color, at 12% and 50% alpha.
 */
package app.animation

import androidx.compose.runtime.Composable

/**
 * Label shown as a badge or as plain text.
 */
class BalanceLabel(
    private val label: String,
) {
    @Composable
    operator fun invoke(
        showLabel: Boolean,
    ) {
        when {
            // The flag is read on every call rather than stored, so one instance can switch
            // between forms across recompositions.
            showLabel -> {
                badge.Badge(
                    label,
                    app.infosheet.ui.InfoSheetLocals.LocalTypography.current.label,
                    app.infosheet.ui.InfoSheetLocals.LocalColors.current.contentColor().copy(alpha = 0.12f),
                    app.infosheet.ui.InfoSheetLocals.LocalColors.current.contentColor().copy(alpha = 0.5f),
                )
            }
            else -> androidx.compose.material3.Text(
                text = label,
                style = app.infosheet.ui.InfoSheetLocals.LocalTypography.current.label,
                color = app.infosheet.ui.InfoSheetLocals.LocalColors.current.contentColor(),
            )
        }
    }
}
