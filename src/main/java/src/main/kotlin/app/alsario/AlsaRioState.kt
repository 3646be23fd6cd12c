package app.alsario

import app.arch.Idle
import app.arch.Outcome
import app.common.mapOutcome

public data class AlsaRioState(
  public val requiredState: Outcome<RequiredState> = Idle,
) {
  /**
   * Derived once at construction, so it follows requiredState; Idle maps through mapOutcome.
   */
  public val filters: Outcome<List<FilterItem>> = mapOutcome(requiredState, FilterBuilder)
}
