package app.theme

import androidx.compose.runtime.Composable
import app.infosheet.ui.InfoSheetLocals
import f1.f0_2
import n0.h_2
import n0.s_2
import n0.t_2

/**
 * Implements s_2 by reading the current palette from the composition local, so results follow the
 * palette provided at the call site.
 */
public object ColorProvider : s_2 {
    @Composable
    public override fun b(): Long {
        return InfoSheetLocals.viewModelFactory.current.checkedThumbColor;
    }

    @Composable
    public override fun a(): h_2 {
        val colors = InfoSheetLocals.viewModelFactory.current;
        val checkedColor = colors.enabledThumbColor;
        val stateValue = InfoSheetLocals.stateHolder.current;
        val result: h_2;
        // When the state value is false, the result is always t_2.d and the brightness test is
        // skipped.
        if (stateValue) {
            // Bright colors get the first preset, darker ones the second.
            val isBright: Boolean;
            // f0_2.h above 0.5 picks t_2.b. Exactly 0.5 falls through to t_2.c.
            if (f0_2.h(checkedColor) > 0.5) {
                isBright = true;
            } else {
                isBright = false;
            }

            if (isBright) {
                result = t_2.b;
            } else {
                result = t_2.c;
            }
        } else {
            result = t_2.d;
        }

        return result;
    }
}
