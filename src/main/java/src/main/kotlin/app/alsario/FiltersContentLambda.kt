package app.alsario

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Restarts [FilterListPlaceholder] with the flags it was first called with.
 */
public class FiltersContentLambda(
  public val modifier: Modifier,
  public val changed: Int,
  public val default: Int,
) : Function2<Composer, Int, Unit> {
  public override fun invoke(composer: Composer, changedFlags: Int) {
    // The incoming flags are ignored; the stored flags with bit 1 set force a recomposition, and
    // default is passed through unchanged.
    FilterListPlaceholder(modifier, composer, updateChangedFlags(changed or 1), default)
  }
}
