package app.async

import a0.a2_2
import a0.b2_2
import a0.y1_2
import androidx.compose.material3.e1_2
import androidx.compose.ui.Modifier
import androidx.glance.appwidget.protobuf.p0_2
import c0.t0_2
import androidx.compose.runtime.Composer
import p0.v2_2
import s1.s_2
import app.crash2.RateLimiter
import app.infosheet.ui.InfoSheetLocals
import app.theme.SliderColors
import nz.alrevia.app.R

class ErrorBoxLayout(

    private val modifier: Modifier,

    private val content: Function3<a2_2, Composer, Int, Unit>,

    private val changedFlags: Int,

) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, intValue: Int) {
        // Skips when the inputs are unchanged and the composer allows skipping.
        if ((intValue and 0xb) == 2 && composer.t()) {
            composer.z()
        } else {
            val filledModifier = androidx.compose.foundation.layout.h_2.f(modifier)
            composer.e(1800759337)
            val colorsLocal = InfoSheetLocals.flag
            val value = composer.x(colorsLocal) as SliderColors
            composer.I()
            // Background uses the sheet's colours with a corner radius of 6.
            val backgroundModifier = androidx.compose.foundation.c_2.b(
                filledModifier,
                value.backgroundColor(),
                g0.g_2.b(6),
            )
            composer.e(693286680)
            val measurePolicy = y1_2.a(a0.e_2.a, a1.a_2.a_3.j, composer)
            composer.e(-1323940314)
            val keyHash = RateLimiter.compositeKeyHash(composer)
            val localMap = composer.B()
            val nodeFactory = u1.e_2.a_2.b_5
            val materialized = s_2.c(backgroundModifier)
            // The node is only emitted under the expected applier; anything else is reported as
            // invalid.
            if (composer.w() !is p0.d_2) {
                RateLimiter.invalidApplier()
            }
            composer.s()
            // A new node is created while inserting; otherwise the existing one is reused.
            if (composer.n()) {
                composer.K(nodeFactory)
            } else {
                composer.C()
            }
            t0_2.U(composer, measurePolicy, u1.e_2.a_2.f_4)
            t0_2.U(composer, localMap, u1.e_2.a_2.e_4)
            val setKeyHash = u1.e_2.a_2.i
            // The key hash is written on first insert or whenever it differs from the stored one.
            if (composer.n() || composer.f() != keyHash) {
                p0_2.c(keyHash, composer, keyHash, setKeyHash)
            }
            androidx.biometric.w_2.g(
                0,
                materialized,
                v2_2(composer),
                composer,
                2058660585
            )
            val rowScope = b2_2.a
            val iconPadding = 12f
            // Icon padding is 12 at the start, top and bottom and 0 at the end, so the text
            // follows right after it.
            val iconModifier = androidx.compose.foundation.layout.f_2.j(Modifier, iconPadding, iconPadding, 0.0f, iconPadding, 4)
            val painter = y1.c_2.a(R.drawable.ic_error_warning, composer)
            val description = RateLimiter.stringResource(R.string.content_description_attention, composer)
            composer.e(1800759337)
            val iconColors = composer.x(colorsLocal) as SliderColors
            composer.I()
            e1_2.a(
                painter,
                description,
                iconModifier,
                iconColors.placeholderColor(),
                composer,
                8,
                0,
            )
            // Moves the caller's body bits from 1-3 to 4-6, e.g. 4 shl 3 = 32, and marks the row
            // scope static (6).
            this.content.invoke(rowScope, composer, (this.changedFlags shl 3 and 0x70) or 6)
            // Closes the groups opened above in reverse order; any mismatch corrupts the
            // composition.
            composer.I()
            composer.J()
            composer.I()
            composer.I()
        }
    }

}
