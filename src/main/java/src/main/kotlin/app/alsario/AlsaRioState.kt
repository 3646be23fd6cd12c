package app.alsario

import app.arch.Idle
import app.arch.Outcome
import outcome.map

public data class AlsaRioState(
  public val requiredState: Outcome<RequiredState> = Idle,
) {
  /**
   * Derived once at construction, so it follows requiredState; Idle maps through map.
   */
  public val filters: Outcome<List<FilterItem>> = requiredState.map(FilterBuilder)
}
