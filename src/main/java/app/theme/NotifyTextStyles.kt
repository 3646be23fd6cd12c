package app.theme

import androidx.compose.ui.text.font.FontWeight

/**
 * The body style in bold, as detailEmphasis is to detail.
 */
val AppTextStyles.bodyMediumEmphasis
    get() = body.copy(fontWeight = FontWeight.Bold)
