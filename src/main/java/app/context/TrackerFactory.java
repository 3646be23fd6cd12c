/*
 * Creates a new TopUpStateHolderImpl on each call; getClass on the owner throws if it is null, and
 * the owner is not otherwise used.
 */
package app.context;

import di.Provider2;

import app.topup.payment.TopUpStateHolderImpl;

import owner.ViewModelOwner;

public final class TrackerFactory implements Provider2 {
  public static TopUpStateHolderImpl createTracker(ViewModelOwner viewModelStoreOwner) {
    viewModelStoreOwner.getClass();
    return new TopUpStateHolderImpl();
  }
}
