package app.alsario

import app.session.model.User as Account
import distill.model.InstrumentInfo as InstrumentCatalog

/**
 * Aggregates all pieces of data needed to be able to render this screen.
 */
data class RequiredState(
  val user: Account,
  val instrumentInfo: InstrumentCatalog,
)
