/*
 * Builds a new Connections on each get call from a config, a clock and an environment. Each of the
 * three is fetched from its own provider when get runs, not when the factory is constructed, so
 * the providers decide whether values are shared or fresh.
 */
package app.provider;

import di.Provider2;

import app.config.Clock;
import app.config.Config;

import environment.Environment2;

public final class ConnectionsFactory implements Provider2 {
  public final Provider2<Config> configProvider;

  public final Provider2<Clock> clockProvider;

  public final Provider2<Environment2> clientProvider;

  public ConnectionsFactory(Provider2<Config> configProvider, Provider2<Clock> clockProvider,
      Provider2<Environment2> clientProvider) {
    this.configProvider = configProvider;
    this.clockProvider = clockProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public final Object get() {
    // The providers are called in the order config, clock, environment, and every call creates a
    // separate Connections instance.
    return new Connections(this.configProvider.get(), this.clockProvider.get(), this.clientProvider.get());
  }
}
