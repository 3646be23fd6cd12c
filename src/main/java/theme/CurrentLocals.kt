package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.theme.AppColors
import app.theme.AppTextStyles
import app.theme.AppTheme

/** The app colours of the current composition ([AppTheme.colors]). */
@Composable
@ReadOnlyComposable
fun currentLocalColors(): AppColors = AppTheme.colors

/** The app text styles of the current composition ([AppTheme.typography]). */
@Composable
@ReadOnlyComposable
fun currentLocalStyle(): AppTextStyles = AppTheme.typography
