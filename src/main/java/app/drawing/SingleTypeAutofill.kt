package app.drawing

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType

/**
 * Registers this element for autofill with the one given type and passes filled values to
 * [onFill].
 */
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.autofill(type: AutofillType, onFill: (String) -> Unit): Modifier =
    autofill(arrayOf(type), onFill)
