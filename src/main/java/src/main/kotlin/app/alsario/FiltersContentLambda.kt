package app.alsario

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Draws [FilterListPlaceholder] with the stored modifier.
 */
public class FiltersContentLambda(
  public val modifier: Modifier,
  public val changed: Int,
  public val default: Int,
) : @Composable () -> Unit {
  @Composable
  public override fun invoke() {
    // The stored flags are the Compose compiler's own; the call needs only the modifier.
    FilterListPlaceholder(modifier)
  }
}
