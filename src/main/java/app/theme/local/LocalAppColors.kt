package app.theme.local

import androidx.compose.runtime.ProvidableCompositionLocal
import app.theme.AppColors

/** The theme's colour local (app.theme.LocalAppColors), read from this package. */
val LocalAppColors: ProvidableCompositionLocal<AppColors> get() = app.theme.LocalAppColors
