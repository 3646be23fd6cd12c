package app.async

import a0.a2_2
import androidx.compose.ui.Modifier
import ui.text.e0_2
import androidx.compose.runtime.Composer
import app.infosheet.ui.InfoSheetLocals
import app.theme.SliderColors
import app.resources.AppTypography
import androidx.compose.material3.b5_2
import z1.o_2

class ErrorBoxContent(

    private val text: String,

    private val changedFlags: Int,

) : Function3<a2_2, Composer, Int, Unit> {

    override fun invoke(scope: a2_2, composer: Composer, intValue: Int) {
        val i5: Int
        val i3 = intValue
        // Bits 1-3 unset mean the scope's stability is unknown, so it is probed: 4 if changed, 2
        // if the same.
        if ((intValue and 0xe) == 0) {
            i5 = i3 or (if (composer.L(scope)) 4 else 2)
        } else {
            i5 = i3
        }
        // Masking with 0x5b equal to 18 means nothing changed, so rendering is skipped when the
        // composer allows it.
        if ((i5 and 0x5b) == 18 && composer.t()) {
            composer.z()
        } else {
            val padding = 12f
            // Padding is 8 at the start and 12 on the other sides.
            val modifier = o_2.b(
                scope.b(androidx.compose.foundation.layout.f_2.i(Modifier, 8f, padding, padding, padding)),
                false,
                ErrorBoxSemantics,
            )
            composer.e(-643339600)
            val typography = composer.x(InfoSheetLocals.typography) as AppTypography
            composer.I()
            val style: e0_2 = typography.styles().body
            composer.e(1800759337)
            val colors = composer.x(InfoSheetLocals.flag) as SliderColors
            composer.I()
            val color = colors.placeholderColor()
            // Only the text's changed bits (mask 0xe) are forwarded; 65528 marks every other
            // argument as defaulted.
            b5_2.b(
                text,
                modifier,
                color,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                style,
                composer,
                changedFlags and 0xe,
                0,
                65528,
            )
        }
    }

}
