/*
 * Defines the colour roles, two palettes built from a few private base colours, default text
 * styles and sizes, and the composition locals that carry them. The AppTheme composable picks the
 * palette from darkTheme and provides all four locals to its content; the AppTheme object and the
 * helpers in ThemeLocalNames.kt read them back. Outside any AppTheme call the locals fall back to
 * their defaults: the light palette, default styles and default sizes.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The app's colour roles, as read through AppTheme.colors and LocalAppColors.current.
 */
@Immutable
data class AppColors(
    val isDark: Boolean,
    val primary: Color,
    val accent: Color,
    val onAccent: Color,
    val background: Color,
    val surface: Color,
    val surfaceVariant: Color,
    val onSurface: Color,
    val text: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val secondaryText: Color,
    val contentColor: Color,
    val secondaryContentColor: Color,
    val label: Color,
    val link: Color,
    val blue: Color,
    val border: Color,
    val outline: Color,
    val divider: Color,
    val highlight: Color,
    val neutralLight: Color,
    val neutralDark: Color,
    val icon: Color,
    val iconColor: Color,
    val iconTint: Color,
    val iconSecondary: Color,
    val iconLight: Color,
    val iconDark: Color,
    val ripple: Color,
    val loader: Color,
    val loadingIndicatorColor: Color,
    val enabledTrackColor: Color,
    val disabledContentColor: Color,
    val sheetBackground: Color,
    val darkSheetBackground: Color,
    val dragHandle: Color,
    val snackbarBackground: Color,
    /** Content drawn on a dark surface, whichever theme is active. */
    val contentOnDark: Color,
    /** Content drawn on a light surface, whichever theme is active. */
    val contentOnLight: Color,
    val buttons: Buttons,
) {
    /** Container and content colours of one button style. */
    @Immutable
    data class ButtonPalette(
        val container: Color,
        val content: Color,
        val disabledContent: Color,
    )

    /**
     * The three button palettes; onMelon swaps primary's container and content, putting the accent
     * colour on a white container.
     */
    @Immutable
    data class Buttons(
        val primary: ButtonPalette,
        val secondary: ButtonPalette,
        val onMelon: ButtonPalette,
    )
}

/**
 * Base colours shared by both palettes; Color(0xAARRGGBB) takes the alpha byte first, so a leading
 * FF is fully opaque.
 */
private val Black = Color(0xFF000000)
private val White = Color(0xFFFFFFFF)
/**
 * Melon feeds the light palette's accent, ripple, loader, track and primary buttons, and MelonDark
 * fills the same roles in the dark palette.
 */
private val Melon = Color(0xFFEF496F)
private val MelonDark = Color(0xFFDB4970)
private val Blue = Color(0xFF1DB7FF)
private val Grey = Color(0xFF8E8E93)
private val GreyLight = Color(0xFFE5E5EA)
private val GreyLighter = Color(0xFFF2F2F7)
private val GreyDark = Color(0xFF48484A)
private val GreyDarker = Color(0xFF1C1C1E)
/**
 * copy(alpha = 0.6f) keeps the colour and sets 60% opacity, so label text lets 40% of what lies
 * beneath show through.
 */
private val SecondaryLabel = Color(0xFF3C3C43).copy(alpha = 0.6f)
private val SecondaryLabelDark = Color(0xFFEBEBF5).copy(alpha = 0.6f)

/**
 * Builds a new AppColors on each call. Many roles share one base value; text, textPrimary,
 * contentColor and icon, for example, are all Black. Changing a base colour therefore moves every
 * role that uses it, and changing a single role means giving it its own value. Disabled button
 * content is the content colour at 0.5 alpha for primary and onMelon, and at 0.3 for secondary.
 */
fun lightAppColors(): AppColors = AppColors(
    isDark = false,
    primary = Black,
    accent = Melon,
    onAccent = White,
    background = White,
    surface = White,
    surfaceVariant = GreyLighter,
    onSurface = Black,
    text = Black,
    textPrimary = Black,
    textSecondary = SecondaryLabel,
    secondaryText = SecondaryLabel,
    contentColor = Black,
    secondaryContentColor = SecondaryLabel,
    label = SecondaryLabel,
    link = Blue,
    blue = Blue,
    border = Color(0xFFC6C6C8),
    outline = Color(0xFFC4C4C6),
    divider = Color(0xFF3C3C43).copy(alpha = 0.18f),
    highlight = Color(0xFFF9C437),
    neutralLight = GreyLight,
    neutralDark = GreyDark,
    icon = Black,
    iconColor = Black,
    iconTint = Black,
    iconSecondary = Grey,
    iconLight = White,
    iconDark = Black,
    ripple = Melon,
    loader = Melon,
    loadingIndicatorColor = White,
    enabledTrackColor = Melon,
    disabledContentColor = Color(0xFF3C3C43).copy(alpha = 0.3f),
    sheetBackground = White,
    darkSheetBackground = GreyDarker,
    dragHandle = Color(0xFF787880).copy(alpha = 0.36f),
    snackbarBackground = GreyDarker,
    contentOnDark = White,
    contentOnLight = Black,
    buttons = AppColors.Buttons(
        primary = AppColors.ButtonPalette(Melon, White, White.copy(alpha = 0.5f)),
        secondary = AppColors.ButtonPalette(GreyLighter, Black, Black.copy(alpha = 0.3f)),
        onMelon = AppColors.ButtonPalette(White, Melon, Melon.copy(alpha = 0.5f)),
    ),
)

/**
 * Mirrors the light palette with light and dark swapped: primary, text and icon become White, and
 * background becomes Black. Some roles have the same value in both modes: link, blue, highlight,
 * onAccent, iconSecondary, iconLight, iconDark, loadingIndicatorColor, dragHandle, contentOnDark
 * and contentOnLight. Here sheetBackground and darkSheetBackground are both GreyDarker.
 */
fun darkAppColors(): AppColors = AppColors(
    isDark = true,
    primary = White,
    accent = MelonDark,
    onAccent = White,
    background = Black,
    surface = GreyDarker,
    surfaceVariant = Color(0xFF2C2C2E),
    onSurface = White,
    text = White,
    textPrimary = White,
    textSecondary = SecondaryLabelDark,
    secondaryText = SecondaryLabelDark,
    contentColor = White,
    secondaryContentColor = SecondaryLabelDark,
    label = SecondaryLabelDark,
    link = Blue,
    blue = Blue,
    border = GreyDark,
    outline = Color(0xFF545458),
    divider = Color(0xFF545458).copy(alpha = 0.6f),
    highlight = Color(0xFFF9C437),
    neutralLight = Color(0xFF3A3A3C),
    neutralDark = GreyLight,
    icon = White,
    iconColor = White,
    iconTint = White,
    iconSecondary = Grey,
    iconLight = White,
    iconDark = Black,
    ripple = MelonDark,
    loader = MelonDark,
    loadingIndicatorColor = White,
    enabledTrackColor = MelonDark,
    disabledContentColor = Color(0xFFEBEBF5).copy(alpha = 0.3f),
    sheetBackground = GreyDarker,
    darkSheetBackground = GreyDarker,
    dragHandle = Color(0xFF787880).copy(alpha = 0.36f),
    snackbarBackground = Color(0xFF2C2C2E),
    contentOnDark = White,
    contentOnLight = Black,
    buttons = AppColors.Buttons(
        primary = AppColors.ButtonPalette(MelonDark, White, White.copy(alpha = 0.5f)),
        secondary = AppColors.ButtonPalette(Color(0xFF2C2C2E), White, White.copy(alpha = 0.3f)),
        onMelon = AppColors.ButtonPalette(White, MelonDark, MelonDark.copy(alpha = 0.5f)),
    ),
)

/**
 * The app's text styles, as read through AppTheme.typography.
 */
@Immutable
data class AppTextStyles(
    val headline: TextStyle = TextStyle(fontSize = 28.sp, lineHeight = 34.sp, fontWeight = FontWeight.Medium),
    val titleLarge: TextStyle = TextStyle(fontSize = 22.sp, lineHeight = 28.sp, fontWeight = FontWeight.ExtraBold),
    val heading: TextStyle = TextStyle(fontSize = 22.sp, lineHeight = 28.sp, fontWeight = FontWeight.ExtraBold),
    val title: TextStyle = TextStyle(fontSize = 20.sp, lineHeight = 24.sp, fontWeight = FontWeight.Medium),
    val subtitle: TextStyle = TextStyle(fontSize = 18.sp, lineHeight = 22.sp, fontWeight = FontWeight.Medium),
    val sectionHeader: TextStyle = TextStyle(fontSize = 13.sp, lineHeight = 16.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.5.sp),
    val bodyLarge: TextStyle = TextStyle(fontSize = 17.sp, lineHeight = 22.sp, fontWeight = FontWeight.Normal),
    val body: TextStyle = TextStyle(fontSize = 15.sp, lineHeight = 20.sp, fontWeight = FontWeight.Normal),
    val primary: TextStyle = TextStyle(fontSize = 15.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium),
    val link: TextStyle = TextStyle(fontSize = 15.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium, textDecoration = TextDecoration.Underline),
    val button: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight.Bold),
    val label: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 18.sp, fontWeight = FontWeight.Medium),
    val detail: TextStyle = TextStyle(fontSize = 13.sp, lineHeight = 18.sp, fontWeight = FontWeight.Normal),
    val detailEmphasis: TextStyle = TextStyle(fontSize = 13.sp, lineHeight = 18.sp, fontWeight = FontWeight.Bold),
    val caption: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Normal),
)

/**
 * The app's fixed sizes, as read through AppTheme.dimensions.
 */
@Immutable
data class AppDimensions(
    val borderWidth: Dp = 1.dp,
    val dividerThickness: Dp = 1.dp,
)

/**
 * These are static locals: providing a different value recomposes the whole content under the
 * provider, not only the composables that read it. The lambda gives the value read when no
 * provider is above, here the light palette.
 */
val LocalAppColors = staticCompositionLocalOf { lightAppColors() }
val LocalAppTypography = staticCompositionLocalOf { AppTextStyles() }
/**
 * Kept apart from AppColors.isDark; AppTheme sets both from one darkTheme, so they agree inside
 * it.
 */
val LocalIsDarkTheme = staticCompositionLocalOf { false }
/**
 * Default sizes, the same in both modes.
 */
val LocalAppDimensions = staticCompositionLocalOf { AppDimensions() }

/** Current theme values; light by default, dark inside AppTheme(darkTheme = true). */
object AppTheme {
    /**
     * Each getter reads its local where it is called, so it works only in composition and returns
     * the value of the nearest provider above; ReadOnlyComposable marks it as reading without
     * emitting UI.
     */
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current

    val typography: AppTextStyles
        @Composable @ReadOnlyComposable get() = LocalAppTypography.current

    val isDark: Boolean
        @Composable @ReadOnlyComposable get() = LocalIsDarkTheme.current

    val dimensions: AppDimensions
        @Composable @ReadOnlyComposable get() = LocalAppDimensions.current
}

/** Provides the light or dark colours, the text styles and the dark flag to [content]. */
@Composable
fun AppTheme(
    darkTheme: Boolean = false,
    content: @Composable () -> Unit,
) {
    // Example: AppTheme(darkTheme = true) gives content a Black background, a MelonDark accent and
    // isDark true, while typography and dimensions are the defaults either way. The palette is
    // rebuilt each time AppTheme recomposes.
    CompositionLocalProvider(
        LocalAppColors provides if (darkTheme) darkAppColors() else lightAppColors(),
        LocalAppTypography provides AppTextStyles(),
        LocalIsDarkTheme provides darkTheme,
        LocalAppDimensions provides AppDimensions(),
        content = content,
    )
}
