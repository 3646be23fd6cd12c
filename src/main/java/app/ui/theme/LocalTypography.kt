package app.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import app.theme.AppTextStyles
import app.theme.LocalAppTypography

/** The theme's text-style local (app.theme.LocalAppTypography), read from this package. */
val LocalTypography: ProvidableCompositionLocal<AppTextStyles> get() = LocalAppTypography
