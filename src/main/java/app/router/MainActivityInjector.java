/*
 * Listener that injects its activity through the generated component, casting the component to
 * MainActivityInjector2 and the activity to MainActivity.
 */
package app.router;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import nz.alrevia.app.MainActivity;

public final class MainActivityInjector implements OnContextAvailableListener {
  public final HiltActivity activity;

  public MainActivityInjector(HiltActivity activity) {
    this.activity = activity;
  }

  // Injects the activity once, the first time a context is available.
  @Override
  public final void onContextAvailable(Context context) {
    HiltActivity activity = this.activity;
    if (!activity.injected) {
      // Setting the flag first means any later callback skips injection, even if this one throws.
      activity.injected = true;
      ((MainActivityInjector2) activity.generatedComponent()).injectMainActivity((MainActivity) activity);
    }
  }
}
