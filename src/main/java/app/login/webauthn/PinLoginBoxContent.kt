/*
 * Renders the body of a WebAuthn login box inside a column: a top gap that depends on the window
 * size class, a logo tinted for the theme, an optional PIN header and PIN field, error content,
 * and a footer with primary and secondary actions. The caller supplies a scope, a Composer and
 * change flags, and `invoke` skips all work when those flags show nothing changed. Every group or
 * node opened on the composer is closed in the same order, so the slot table lines up between
 * recompositions.
 */
package app.login.webauthn

import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration

import kotlin.jvm.internal.Lambda

import app.session.auth.AuthenticationMethod
import helpers.ComposeHelpers
import insets.InsetModifiers
import login.pin.PinInputField
import login.pin.PinInputStyle
import modifiers.ModifierFactories
import nz.alrevia.app.R
import app.theme.AppTheme
import windowsize.WindowSize
import windowsize.WindowSizes

/**
 * Holds the caller's state and callbacks so they can be used as a three-argument content lambda
 * (scope, composer, flags).
 */
@OptIn(InternalComposeApi::class)
class PinLoginBoxContent(
    private val changedFlags: Int,
    private val onPrimaryAction: () -> Unit,
    private val onSecondaryAction: () -> Unit,
    private val onTextChange: (String) -> Unit,
    private val state: WebAuthnLoginState
) : Lambda<Unit>(3), Function3<a0.n_2, Composer, Int, Unit> {

    override fun invoke(scope: a0.n_2, composer: Composer, changed: Int) {
        var dirty = changed
        // When bits 0xe of `changed` are clear, the caller has not said whether `scope` changed,
        // so the composer compares it and sets 4 (changed) or 2 (same).
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.changed(scope)) 4 else 2)
        }
        // Skipping needs both the "same" bit and the 0x10 bit from the caller. For example, dirty
        // 0x12 masks to 18 and is skipped, but dirty 2 masks to 2 and recomposes.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val sizeClass: WindowSize = WindowSizes.rememberWindowSize(scope.c(), composer)
            // Orientation value 2 is `Configuration.ORIENTATION_LANDSCAPE`, so `isLandscape` is
            // true only in landscape.
            val isLandscape: Boolean = composer.consume(LocalConfiguration).orientation == 2
            val base = Modifier
            // Combines the base modifier with `SizeClassModifier` for the current size class and
            // orientation, then applies the content insets.
            val columnModifier: Modifier = InsetModifiers.contentInsets(
                androidx.compose.ui.c_2.b(
                    androidx.compose.foundation.layout.h_2.d(base),
                    SizeClassModifier(sizeClass, isLandscape)
                )
            )
            val horizontalAlignment = a1.a_2.a_3.n

            // Column layout node
            composer.startReplaceableGroup(-483455358)
            // Builds the column measure policy from the arrangement value and the horizontal
            // alignment above.
            val measurePolicy = a0.p_2.a(a0.e_2.c, horizontalAlignment, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = ComposeHelpers.currentCompositeKeyHash(composer)
            val localMap = composer.currentCompositionLocalMap
            val nodeFactory = u1.e_2.a_2.b_5
            val materializer = s1.s_2.c(columnModifier)
            // The node can only be emitted through an `Applier`; otherwise `invalidApplier` runs
            // and composition stops with an exception.
            if (composer.applier !is Applier<*>) {
                ComposeHelpers.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // The node is created on first insertion and reused on later recompositions.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // Writes the measure policy and then the composition local map onto the node.
            c0.t0_2.U(composer, measurePolicy, u1.e_2.a_2.f_4)
            c0.t0_2.U(composer, localMap, u1.e_2.a_2.e_4)
            val setCompositeKeyHash = u1.e_2.a_2.i
            // The composite key hash is written on insertion, or when the remembered hash differs
            // from the current one.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                androidx.glance.appwidget.protobuf.p0_2.c(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.biometric.w_2.g(0, materializer, SkippableUpdater(composer), composer, 2058660585)
            val columnScope = a0.s_2.a

            composer.startReplaceableGroup(88011743)
            // The 64-unit top gap is added for every size class except 1; its group is always
            // opened, so the slot layout stays the same either way.
            if (sizeClass.sizeClass != 1) {
                j0.g_2.b(androidx.compose.foundation.layout.h_2.g(base, 64f), composer, 6)
            }
            composer.endReplaceableGroup()

            // Logo tinted for the current theme
            val logo = y1.c_2.a(R.drawable.ic_logotype, composer)
            val logoDescription = ComposeHelpers.stringResource(R.string.content_description_alrevia_logo, composer)
            val logoTint: Long
            // Dark theme tints the logo with `brand` and light theme with `textPrimary`. Each
            // branch opens its own group key, which one `endReplaceableGroup` then closes.
            if (AppTheme.isDarkTheme(composer)) {
                composer.startReplaceableGroup(88012228)
                logoTint = AppTheme.colors(composer).brand
            } else {
                composer.startReplaceableGroup(88012252)
                logoTint = AppTheme.colors(composer).textPrimary
            }
            composer.endReplaceableGroup()
            val filter: ColorFilter
            // On API 29 and above the filter comes from `f1.w_2.a.a`; below that, a
            // `PorterDuffColorFilter` is built from the tint's ARGB. Both paths use mode index 5.
            if (Build.VERSION.SDK_INT >= 29) {
                filter = f1.w_2.a.a(logoTint, 5)
            } else {
                val argb = f1.f0_2.i(logoTint)
                val mode: PorterDuff.Mode = f1.e_2.b(5)
                filter = PorterDuffColorFilter(argb, mode)
            }
            val logoColorFilter = f1.e0_2(filter)
            val logoModifier = androidx.compose.foundation.layout.f_2.h(
                androidx.compose.foundation.layout.h_2.t(base, 134f),
                0.0f,
                8f,
                1
            )
            w.o0_2.a(
                logo,
                logoDescription,
                androidx.compose.ui.c_2.b(logoModifier, ModifierFactories.logo),
                null,
                null,
                0.0f,
                logoColorFilter,
                composer,
                8,
                56
            )
            j0.g_2.b(a0.r_2.b(androidx.compose.foundation.layout.h_2.d(base)), composer, 0)

            // PIN entry is shown only when PIN login is available
            composer.startReplaceableGroup(88012603)
            val currentState = this.state
            // The PIN header and field are shown only when `authMethods` contains `Pin`. The group
            // opened just above wraps this branch whether or not it runs.
            if (currentState.authMethods.contains(AuthenticationMethod.Pin)) {
                // The header string is formatted with `pinLength` as its only argument.
                val header = ComposeHelpers.formattedStringResource(
                    R.string.pin_login_header,
                    arrayOf<Any>(currentState.pinLength),
                    composer
                )
                val headerStyle = AppTheme.typography(composer).heading
                val headerColor = AppTheme.colors(composer).textPrimary
                val spacing = 16f
                val headerModifier = androidx.compose.foundation.layout.f_2.j(base, 0.0f, 0.0f, 0.0f, spacing, 7)
                k0.n6_2.b(
                    header, headerModifier, headerColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, headerStyle, composer, 48, 0, 65528
                )
                val pin = currentState.pin
                val pinLength = currentState.pinLength
                val isError = currentState.isError

                composer.startReplaceableGroup(-1545493849)
                val digitColor = AppTheme.colors(composer).textPrimary
                // The muted digit color and the border color (below) come from a base color with
                // factors 0.34 and 0.12.
                val mutedColor = f1.d0_2.b(AppTheme.colors(composer).textPrimary, 0.34f)
                val digitFont = PinInputStyle.Defaults.typography(composer).digits
                val digitStyle = b2.e0_2.b(
                    16777214, AppTheme.colors(composer).textPrimary, 0L, 0L, 0L, null, digitFont, null, null
                )
                val borderBase: Long
                // The border base is `outline` in dark theme and `textPrimary` in light theme,
                // each in its own group.
                if (AppTheme.isDarkTheme(composer)) {
                    composer.startReplaceableGroup(-2126439971)
                    borderBase = AppTheme.colors(composer).outline
                } else {
                    composer.startReplaceableGroup(-2126439947)
                    borderBase = AppTheme.colors(composer).textPrimary
                }
                composer.endReplaceableGroup()
                val borderColor = f1.d0_2.b(borderBase, 0.12f)
                val pinStyle = PinInputStyle(digitColor, mutedColor, digitStyle, borderColor)
                composer.endReplaceableGroup()

                PinInputField(
                    pin,
                    onTextChange,
                    pinLength,
                    androidx.compose.foundation.layout.f_2.h(base, spacing, 0.0f, 2),
                    isError,
                    pinStyle,
                    composer,
                    ((changedFlags shr 3) and 0x70) or 0xc00,
                    0
                )
                j0.g_2.b(androidx.compose.foundation.layout.h_2.g(base, spacing), composer, 6)
            }
            composer.endReplaceableGroup()

            // Passes whether `errorMessage` is non-null together with a composable lambda keyed
            // -1150301407 that wraps `ErrorMessageContent` for the current state.
            u.h0_2.b(
                columnScope,
                currentState.errorMessage != null,
                null,
                null,
                null,
                null,
                w0.b_2.b(composer, -1150301407, ErrorMessageContent(currentState)),
                composer,
                1572870,
                30
            )
            j0.g_2.b(a0.r_2.b(androidx.compose.foundation.layout.h_2.d(base)), composer, 0)
            val footerState = currentState.footerState

            composer.startReplaceableGroup(1157296644)
            val primaryChanged = composer.changed(onPrimaryAction)
            var primaryCallback = composer.rememberedValue()
            val empty = Composer.Empty
            // The wrapper is rebuilt when `onPrimaryAction` changed or the slot still holds
            // `Composer.Empty` on first composition; otherwise the remembered one is reused, so
            // the footer sees a stable callback.
            if (primaryChanged || primaryCallback === empty) {
                primaryCallback = PrimaryActionCallback(onPrimaryAction)
                composer.updateRememberedValue(primaryCallback)
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(1157296644)
            // This is the same remember step for `onSecondaryAction`, in its own group with the
            // same key right after the primary one, so the two slots stay separate.
            val secondaryChanged = composer.changed(onSecondaryAction)
            var secondaryCallback = composer.rememberedValue()
            if (secondaryChanged || secondaryCallback === empty) {
                secondaryCallback = SecondaryActionCallback(onSecondaryAction)
                composer.updateRememberedValue(secondaryCallback)
            }
            composer.endReplaceableGroup()

            // The remembered values are stored as `Any?`, so they are cast back to `() -> Unit`
            // for the footer.
            @Suppress("UNCHECKED_CAST")
            LoginFooter(
                footerState,
                primaryCallback as () -> Unit,
                secondaryCallback as () -> Unit,
                InsetModifiers.footerInsets(
                    androidx.compose.foundation.layout.f_2.j(base, 0.0f, 0.0f, 0.0f, 16f, 7)
                ),
                composer,
                0,
                0
            )
            // Closes the node and groups opened for the column, in reverse order of opening.
            androidx.biometric.x_2.i(composer)
        }
    }
}
