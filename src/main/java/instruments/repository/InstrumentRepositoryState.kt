package instruments.repository

/**
 * What the repository learns from the first auth state: the id the portfolio calls are made for.
 */
internal data class InstrumentRepositoryState(val customerId: String)
