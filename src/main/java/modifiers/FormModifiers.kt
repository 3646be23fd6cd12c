package modifiers

import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Modifier

/**
 * The column that holds a form keeps its content clear of the navigation bar.
 */
fun Modifier.formContainer(): Modifier = navigationBarsPadding()

/**
 * A form's action (its submit button) stays above the soft keyboard while it is open.
 */
fun Modifier.formAction(): Modifier = imePadding()
