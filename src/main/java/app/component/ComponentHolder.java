package app.component;

import android.content.Context;

import java.util.HashMap;

import vg.b_2;

/** Class that holds components. */
public final class ComponentHolder {
  public final b_2<rf.a_2> provider;
  public final HashMap entries;

  public ComponentHolder(Context context, b_2<rf.a_2> analyticsProvider) {
      this.entries = new HashMap<>();
      this.provider = analyticsProvider;
  }
}
