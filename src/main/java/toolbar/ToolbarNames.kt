package toolbar

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable

// Other names under which screens ask for the toolbar's remembered scroll behaviour
// ([defaultToolbarScrollBehavior]); callers attach its nestedScrollConnection to their content.

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberToolbarScrollBehavior(): TopAppBarScrollBehavior = defaultToolbarScrollBehavior()

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun defaultToolbarColors(): TopAppBarScrollBehavior = defaultToolbarScrollBehavior()
