package app.libversion;

import android.content.Context;

import app.libversion.LibraryVersionComponents.VersionProvider;

import vf.e_2;
import vf.t_2;

public final class LibraryVersionProvider implements e_2 {

  public final String libraryName;
  public final VersionProvider<Context> provider;

  public LibraryVersionProvider(String libraryName, VersionProvider<Context> provider) {
    this.libraryName = libraryName;
    this.provider = provider;
  }

  /**
   * Resolves the version each time a component is created, using the container's Context. A null
   * version makes LibraryVersionValue throw.
   */
  @Override
  public final Object e(t_2 container) {
    Context context = container.a(Context.class);
    String version = provider.resolveVersion(context);
    return new LibraryVersionValue(libraryName, version);
  }
}
