/*
 * Gives screens more names for AppTheme's values: property aliases of its locals, and
 * ReadOnlyComposable functions that read its getters.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable

// Other names under which screens read the theme locals of AppTheme.kt; each is the same local.

val LocalColors: ProvidableCompositionLocal<AppColors> get() = LocalAppColors

/**
 * Providing through an alias sets the AppTheme.kt local itself, because the getter returns that
 * very object.
 */
val LocalTypography: ProvidableCompositionLocal<AppTextStyles> get() = LocalAppTypography

val LocalDimensions: ProvidableCompositionLocal<AppDimensions> get() = LocalAppDimensions

val LocalDarkTheme: ProvidableCompositionLocal<Boolean> get() = LocalIsDarkTheme

/**
 * appColors and themeColors both return AppTheme.colors.
 */
@Composable
@ReadOnlyComposable
fun appColors(): AppColors = AppTheme.colors

@Composable
@ReadOnlyComposable
fun appTypography(): AppTextStyles = AppTheme.typography

@Composable
@ReadOnlyComposable
fun appDimensions(): AppDimensions = AppTheme.dimensions

@Composable
@ReadOnlyComposable
fun themeColors(): AppColors = AppTheme.colors

@Composable
@ReadOnlyComposable
fun themeTypography(): AppTextStyles = AppTheme.typography

@Composable
@ReadOnlyComposable
fun isDarkTheme(): Boolean = AppTheme.isDark
