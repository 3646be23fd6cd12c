package placeholder

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.placeholder as skeleton
import app.theme.AppTheme

/**
 * While [visible], covers the element with a loading skeleton in the theme's highlight colour.
 */
fun Modifier.placeholder(visible: Boolean): Modifier = composed {
    skeleton(
        visible = visible,
        color = AppTheme.colors.highlight,
        shape = RoundedCornerShape(4.dp),
    )
}
