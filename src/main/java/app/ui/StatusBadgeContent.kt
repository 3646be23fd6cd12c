/*
 * Builds button content as a Compose lambda: given a Composer, it lays out a box whose background
 * color, shape, click handling and optional border come from the constructor's state, theme,
 * color, shape and clickable values. Inside the box, a progress indicator appears only in the
 * Loading state, and a row holds an optional leading ButtonIcon, a ButtonLabel and an optional
 * trailing ButtonIcon. The click callback handed on is a ConditionalAction, so onClick fires only
 * in the Default state, and SemanticsBlock gives the node Role.Button. Bits of the constructor's
 * changed value are repacked into the flag arguments of ButtonIcon and ButtonLabel.
 */
package app.ui

import androidx.compose.foundation.layout.RowKt
import androidx.appcompat.widget.p_2
import androidx.biometric.x_2
import androidx.biometric.y_2
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.ui.Modifier
import androidx.glance.appwidget.protobuf.p0_2
import c0.t0_2
import androidx.compose.material.ripple.RippleKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.ui.semantics.SemanticsModifierKt

/**
 * Button content: a clickable box with background, shape and optional border,
 * a progress indicator while loading, and a row of optional leading icon,
 * label and optional trailing icon.
 */
class StatusBadgeContent(
    private val modifier: Modifier,
    private val state: ButtonState,
    private val theme: ButtonStyle,
    private val changed: Int,
    private val color: Long,
    private val shape: g0.f_2,
    private val onClick: () -> Unit,
    private val clickable: Boolean,
    private val leadingCount: Int?,
    private val trailingCount: Int?,
    private val text: String
) : (Composer, Int) -> Unit {
    /**
     * The changed parameter shadows the constructor field of the same name; the icon and label
     * flags further down read this.changed instead.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when (changed and 11) equals 2 and composer.t() returns true.
        // For example, changed = 3 gives 3 and 11 = 3, so the body runs regardless of t(); changed
        // = 2 leaves the choice to t().
        if ((changed and 11) != 2 || !composer.t()) {
            val underlyingKey = ComposerKt.a_6
            // Every later modifier builds on ramp, which passes the caller's modifier and 40f to
            // SizeKt.k.
            val ramp = androidx.compose.foundation.layout.SizeKt.k(modifier, 40f)
            composer.e(-1267833824)
            // Despite its name, baseModifier holds a color: Disabled takes it from
            // colorsFor(theme, composer).e(), and any other state uses the constructor color.
            val baseModifier = if (state == ButtonState.Disabled) colorsFor(theme, composer).e() else this.color
            composer.I()
            val shapedBg = le.e_2.c(
                androidx.compose.foundation.BackgroundKt.b(ramp, baseModifier, this.shape),
                this.shape
            )
            composer.e(-492369756)
            // A new MutableInteractionSourceImpl is made and passed to composer.E only when f()
            // returns Composer.a_2.a; otherwise the object from f() is used as is.
            var rippleSlot = composer.f()
            if (rippleSlot == Composer.a_2.a) {
                rippleSlot = MutableInteractionSourceImpl()
                composer.E(rippleSlot)
            }
            composer.I()
            val rippleInteractionState = rippleSlot as MutableInteractionSource
            val rippleIndication = RippleKt.a(false, 0.0f, 0L, composer, 6, 6)
            composer.e(511388516)
            val rippleStateCopy = composer.L(state)
            val rippleOnClickCopy = this.onClick
            // This uses or rather than ||, so composer.L runs for both state and onClick on every
            // call, even when the first check is already true.
            val fnSlot = rippleStateCopy or composer.L(rippleOnClickCopy)
            var nextSlot = composer.f()
            // A new ConditionalAction is built when either L check was true or the slot equals
            // Composer.a_2.a; otherwise the object read from f() is cast and used below.
            if (fnSlot || nextSlot == Composer.a_2.a) {
                nextSlot = ConditionalAction(state, rippleOnClickCopy)
                composer.E(nextSlot)
            }
            composer.I()
            // The callback passed here is the ConditionalAction, so onClick runs only while state
            // is ButtonState.Default, and any other state ignores the click.
            val clickableBg = androidx.compose.foundation.e_2.b(
                shapedBg,
                rippleInteractionState,
                rippleIndication,
                false,
                null,
                nextSlot as () -> Unit,
                28
            )
            composer.e(-1267833342)
            val emptyModifier = Modifier.a_2.c
            // A border is added only when clickable is true. Its color is colorsFor(theme).f()
            // when Disabled and colorsFor(theme).c() otherwise, passed to p_2.a together with 2f.
            val border = if (clickable) {
                val borderColor = if (state == ButtonState.Disabled) {
                    composer.e(-1267833243)
                    val disabledColor = colorsFor(theme, composer).f()
                    composer.I()
                    disabledColor
                } else {
                    composer.e(-1267833147)
                    val enabledColor = colorsFor(theme, composer).c()
                    composer.I()
                    enabledColor
                }
                w.k_2.a(emptyModifier, p_2.a(2f, borderColor), g0.g_2.a())
            } else {
                emptyModifier
            }
            composer.I()
            // SemanticsBlock, which sets Role.Button, is passed with true to SemanticsModifierKt.b
            // on top of the clickable background combined with the border.
            val focusable = SemanticsModifierKt.b(clickableBg.n(border), true, SemanticsBlock)
            // themeCopy holds state and themeCopy2 holds theme; every read below goes through
            // these copies.
            val themeCopy = state
            val themeCopy2 = theme
            val textCopy3 = text
            composer.e(733328855)
            val boxAlignment = a1.a_2.a_3.a
            // The outer box gathers its policy, locals and key hash here. The leading, text and
            // trailing boxes repeat the same sequence with their own modifiers, sharing
            // nodeFactory and the set* values read below.
            val boxPolicy = a0.i_2.c(boxAlignment, false, composer)
            composer.e(-1323940314)
            val boxKeyHash = hm.a_2.r(composer)
            val boxLocals = composer.B()
            val nodeFactory = u1.e_2.a_2.b_5
            val boxContent = LayoutKt.c(focusable)
            // hm.a_2.t() is called when composer.w() is not a p0.d_2; each nested layout repeats
            // this check.
            if (composer.w() !is p0.d_2) {
                hm.a_2.t()
            }
            composer.s()
            if (composer.n()) {
                composer.K(nodeFactory)
            } else {
                composer.C()
            }
            val setMeasurePolicy = u1.e_2.a_2.f_4
            t0_2.U(composer, boxPolicy, setMeasurePolicy)
            val setLocals = u1.e_2.a_2.e_4
            t0_2.U(composer, boxLocals, setLocals)
            val setKeyHash = u1.e_2.a_2.i
            // The key hash goes to p0_2.c only when n() is true or f() differs from boxKeyHash.
            // The nested layouts instead fold the policy and locals step into this condition
            // through y_2.h.
            if (composer.n() || composer.f() != boxKeyHash) {
                p0_2.c(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            androidx.biometric.w_2.g(0, boxContent, SkippableUpdater(composer), composer, 2058660585)
            val boxScope = androidx.compose.foundation.layout.d_2.a
            composer.e(1697925016)
            val centerAlignment = a1.a_2.a_3.e
            // Adds the progress indicator only in Loading. It is centered in the box, gets 18f
            // through SizeKt.p, takes its color from colorsFor(theme).b() and gets 2f as the next
            // argument.
            if (themeCopy == ButtonState.Loading) {
                ProgressIndicatorKt.a(
                    boxScope.a(
                        androidx.compose.foundation.layout.SizeKt.p(emptyModifier, 18f),
                        centerAlignment
                    ),
                    colorsFor(themeCopy2, composer).b(),
                    2f,
                    0L,
                    0,
                    composer,
                    384,
                    24
                )
            }
            composer.I()
            // The row is built in every state; only the value passed with it changes, 0.0f in
            // Loading and 1.0f otherwise.
            val spannerColour = hm.a_2.e(
                boxScope.a(emptyModifier, centerAlignment),
                if (themeCopy == ButtonState.Loading) 0.0f else 1.0f
            )
            composer.e(693286680)
            // The leading icon, label and trailing icon are added to this row in that order.
            val rowPolicy = RowKt.a(a0.e_2.a, a1.a_2.a_3.j, composer)
            composer.e(-1323940314)
            val rowKeyHash = hm.a_2.r(composer)
            val rowLocals = composer.B()
            val rowContent = LayoutKt.c(spannerColour)
            if (composer.w() !is p0.d_2) {
                hm.a_2.t()
            }
            composer.s()
            if (composer.n()) {
                composer.K(nodeFactory)
            } else {
                composer.C()
            }
            if (y_2.h(composer, rowPolicy, setMeasurePolicy, composer, rowLocals, setLocals) || composer.f() != rowKeyHash) {
                p0_2.c(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            androidx.biometric.w_2.h(0, rowContent, SkippableUpdater(composer), composer, 2058660585, -1232847079)
            val flags = this.changed
            val leading = this.leadingCount
            // The leading box is added only when leadingCount is not null, and that value goes
            // straight to ButtonIcon.
            if (leading != null) {
                val leadingElement = VerticalAlignElement()
                emptyModifier.n(leadingElement)
                val leadingModifier = androidx.compose.foundation.layout.SizeKt.p(
                    androidx.compose.foundation.layout.PaddingKt.j(leadingElement, 16f, 0.0f, 4f, 0.0f, 10),
                    18f
                )
                composer.e(733328855)
                val leadingPolicy = a0.i_2.c(boxAlignment, false, composer)
                composer.e(-1323940314)
                val leadingKeyHash = hm.a_2.r(composer)
                val leadingLocals = composer.B()
                val leadingContent = LayoutKt.c(leadingModifier)
                if (composer.w() !is p0.d_2) {
                    hm.a_2.t()
                }
                composer.s()
                if (composer.n()) {
                    composer.K(nodeFactory)
                } else {
                    composer.C()
                }
                if (y_2.h(composer, leadingPolicy, setMeasurePolicy, composer, leadingLocals, setLocals) ||
                    composer.f() != leadingKeyHash
                ) {
                    p0_2.c(leadingKeyHash, composer, leadingKeyHash, setKeyHash)
                }
                androidx.biometric.w_2.g(0, leadingContent, SkippableUpdater(composer), composer, 2058660585)
                ButtonIcon(
                    leading,
                    textCopy3,
                    themeCopy2,
                    themeCopy,
                    composer,
                    (flags and 0x1c00) or (((flags shl 3) and 0x70) or ((flags shr 12) and 0x380))
                )
                x_2.i(composer)
            }
            composer.I()
            val textElement = VerticalAlignElement()
            emptyModifier.n(textElement)
            // With no icons, the label has 20f on both sides. With only a leading icon, it has 0f
            // at the start and 20f at the end, and the icon box's own 16f and 4f padding takes the
            // place of the missing start padding.
            val startPadding = if (leading != null) 0f else 20f
            val trailing = this.trailingCount
            val textModifier = androidx.compose.foundation.layout.PaddingKt.j(
                textElement,
                startPadding,
                0.0f,
                if (trailing != null) 0f else 20f,
                0.0f,
                10
            )
            composer.e(733328855)
            val textPolicy = a0.i_2.c(boxAlignment, false, composer)
            composer.e(-1323940314)
            val textKeyHash = hm.a_2.r(composer)
            val textLocals = composer.B()
            val textContent = LayoutKt.c(textModifier)
            if (composer.w() !is p0.d_2) {
                hm.a_2.t()
            }
            composer.s()
            if (composer.n()) {
                composer.K(nodeFactory)
            } else {
                composer.C()
            }
            if (y_2.h(composer, textPolicy, setMeasurePolicy, composer, textLocals, setLocals) ||
                composer.f() != textKeyHash
            ) {
                p0_2.c(textKeyHash, composer, textKeyHash, setKeyHash)
            }
            androidx.biometric.w_2.g(0, textContent, SkippableUpdater(composer), composer, 2058660585)
            ButtonLabel(
                textCopy3,
                themeCopy2,
                themeCopy,
                composer,
                (flags and 0xe) or ((flags shr 15) and 0x70) or ((flags shr 3) and 0x380)
            )
            composer.I()
            composer.J()
            composer.I()
            composer.I()
            composer.e(1697926531)
            // The trailing box mirrors the leading one, with 4f padding at the start and 16f at
            // the end, and passes ButtonIcon the same flag packing.
            if (trailing != null) {
                val trailingElement = VerticalAlignElement()
                emptyModifier.n(trailingElement)
                val trailingModifier = androidx.compose.foundation.layout.SizeKt.p(
                    androidx.compose.foundation.layout.PaddingKt.j(trailingElement, 4f, 0.0f, 16f, 0.0f, 10),
                    18f
                )
                composer.e(733328855)
                val trailingPolicy = a0.i_2.c(boxAlignment, false, composer)
                composer.e(-1323940314)
                val trailingKeyHash = hm.a_2.r(composer)
                val trailingLocals = composer.B()
                val trailingContent = LayoutKt.c(trailingModifier)
                if (composer.w() !is p0.d_2) {
                    hm.a_2.t()
                }
                composer.s()
                if (composer.n()) {
                    composer.K(nodeFactory)
                } else {
                    composer.C()
                }
                if (y_2.h(composer, trailingPolicy, setMeasurePolicy, composer, trailingLocals, setLocals) ||
                    composer.f() != trailingKeyHash
                ) {
                    p0_2.c(trailingKeyHash, composer, trailingKeyHash, setKeyHash)
                }
                androidx.biometric.w_2.g(0, trailingContent, SkippableUpdater(composer), composer, 2058660585)
                ButtonIcon(
                    trailing,
                    textCopy3,
                    themeCopy2,
                    themeCopy,
                    composer,
                    (flags and 0x1c00) or (((flags shl 3) and 0x70) or ((flags shr 12) and 0x380))
                )
                x_2.i(composer)
            }
            composer.I()
            composer.I()
            composer.J()
            composer.I()
            composer.I()
            composer.I()
            composer.J()
            composer.I()
            composer.I()
        } else {
            // This branch is reached only on the skip condition above, so nothing from this lambda
            // is laid out on this call.
            composer.z()
        }
    }
}
