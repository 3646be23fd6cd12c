package app.ui.toolbar

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import toolbar.defaultToolbarScrollBehavior

/** The toolbar's remembered scroll behaviour ([toolbar.defaultToolbarScrollBehavior]). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberToolbarScrollBehavior(): TopAppBarScrollBehavior = defaultToolbarScrollBehavior()
