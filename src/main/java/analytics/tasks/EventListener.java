/*
 * Callback contract receiving an event name and a Bundle of extras.
 */
package analytics.tasks;

import android.os.Bundle;

public interface EventListener {
  void onEvent(String event, Bundle extras);
}
