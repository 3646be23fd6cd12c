/*
 * Pairs a provider of the analytics connector with a mutable map that starts empty; both are
 * public final fields, so other code reads and fills them directly.
 */
package app.component;

import android.content.Context;

import java.util.HashMap;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Provider;

/** Class that holds components. */
public final class ComponentHolder {
  public final Provider<AnalyticsConnector> provider;
  public final HashMap entries;

  public ComponentHolder(Context context, Provider<AnalyticsConnector> analyticsProvider) {
      this.entries = new HashMap<>();
      this.provider = analyticsProvider;
  }
}
