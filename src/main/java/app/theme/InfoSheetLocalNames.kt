package app.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import app.infosheet.ui.InfoSheetLocals

// The InfoSheetLocals read from this package under their own names.

/** The sheet's colours ([InfoSheetLocals.viewModelFactory]). */
val LocalViewModelFactory: ProvidableCompositionLocal<SliderColors> get() = InfoSheetLocals.viewModelFactory

/** The sheet's text styles ([InfoSheetLocals.flag]). */
val LocalFlag: ProvidableCompositionLocal<AppTextStyles> get() = InfoSheetLocals.flag
