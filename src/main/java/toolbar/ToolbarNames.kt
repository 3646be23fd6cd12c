/*
 * Gives the toolbar, its scroll behaviour and its buttons the other names that screens call them
 * by; each function forwards its arguments unchanged to the app's toolbar functions. A screen
 * passes one behaviour object both to the toolbar and to its content, so the content's scrolling
 * drives that toolbar.
 */
package toolbar

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Other names under which screens ask for the toolbar's remembered scroll behaviour
// ([defaultToolbarScrollBehavior]); callers attach its nestedScrollConnection to their content.

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberToolbarScrollBehavior(): TopAppBarScrollBehavior = defaultToolbarScrollBehavior()

/**
 * Despite its name, this returns a scroll behaviour, the same as rememberToolbarScrollBehavior;
 * screens pass it as simpleToolbar's colors argument.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun defaultToolbarColors(): TopAppBarScrollBehavior = defaultToolbarScrollBehavior()

/** The toolbar ([toolbar]) under the name some screens use. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Toolbar(
    title: String,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    scrollBehavior: TopAppBarScrollBehavior = defaultToolbarScrollBehavior(),
) = toolbar(title = title, modifier = modifier, onBack = onBack, scrollBehavior = scrollBehavior)

/** The back button of app.ui.toolbar. */
@Composable
fun BackButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = app.ui.toolbar.BackButton(onClick, modifier)

/** The close button of app.ui.toolbar. */
@Composable
fun CloseButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = app.ui.toolbar.CloseButton(onClick, modifier)
