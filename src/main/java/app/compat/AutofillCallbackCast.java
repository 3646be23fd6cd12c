/*
 * Casts an opaque handle to an autofill callback; a handle of another type throws
 * ClassCastException.
 */
package app.compat;

import android.view.autofill.AutofillManager;

public final class AutofillCallbackCast {

  public static AutofillManager.AutofillCallback castToAutofillCallback(Object callbackHandle) {
    return (AutofillManager.AutofillCallback) callbackHandle;
  }
}
