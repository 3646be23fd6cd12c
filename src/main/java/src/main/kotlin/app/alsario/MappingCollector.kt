package app.alsario

import app.auth.model.IdentityAuthenticated as Identity
import app.session.model.User as Account
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards the user of each emitted identity to [delegate].
 */
public class MappingCollector<T>(
  private val delegate: FlowCollector<Account>,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // Every value must be an Identity; anything else throws ClassCastException here.
    delegate.emit((value as Identity).user)
  }
}
