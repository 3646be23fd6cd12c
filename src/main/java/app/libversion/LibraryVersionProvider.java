/*
 * Component factory that builds a library version on demand: it takes the application Context from
 * the container, lets the given VersionProvider resolve the version from it, and pairs that
 * version with the fixed library name.
 */
package app.libversion;

import android.content.Context;

import app.libversion.LibraryVersionComponents.VersionProvider;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.RestrictedComponentContainer;

public final class LibraryVersionProvider implements ComponentFactory {

  public final String libraryName;
  public final VersionProvider<Context> provider;

  public LibraryVersionProvider(String libraryName, VersionProvider<Context> provider) {
    this.libraryName = libraryName;
    this.provider = provider;
  }

  @Override
  public final Object e(RestrictedComponentContainer container) {
    // forContextVersion declares Context as a dependency of this component, so the container can
    // supply it here.
    Context context = container.a(Context.class);
    String version = provider.resolveVersion(context);
    return new LibraryVersionValue(libraryName, version);
  }
}
