package toolbar

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The default toolbar ([defaultToolbar]) with a back button that runs [onBackPress]; [colors] is
 * the scroll behaviour that screens get from [defaultToolbarColors].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun simpleToolbar(
    title: String,
    onBackPress: () -> Unit,
    modifier: Modifier = Modifier,
    colors: TopAppBarScrollBehavior = defaultToolbarScrollBehavior(),
) = defaultToolbar(title = title, modifier = modifier, onBack = onBackPress, scrollBehavior = colors)
