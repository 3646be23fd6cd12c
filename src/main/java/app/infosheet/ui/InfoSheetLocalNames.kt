package app.infosheet.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import app.theme.AppDimensions
import app.theme.AppTextStyles

// The InfoSheetLocals under the top-level names some components read.

/** The sheet's text styles ([InfoSheetLocals.flag]). */
val LocalInfoSheetTypography: ProvidableCompositionLocal<AppTextStyles> get() = InfoSheetLocals.flag

/** The sheet's dimensions ([InfoSheetLocals.theme]). */
val LocalInfoSheetDimensions: ProvidableCompositionLocal<AppDimensions> get() = InfoSheetLocals.theme
