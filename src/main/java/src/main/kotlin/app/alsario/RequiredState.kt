package app.alsario

import app.account.Account
import app.instruments.InstrumentCatalog

/**
 * Aggregates all pieces of data needed to be able to render this screen.
 */
data class RequiredState(
  val user: Account,
  val instrumentInfo: InstrumentCatalog,
)
