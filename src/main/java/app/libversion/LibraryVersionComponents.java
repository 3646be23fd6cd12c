package app.libversion;

import android.content.Context;

import com.google.firebase.components.Dependency;

/**
 * Factories for components that export a LibraryVersion.
 */
public final class LibraryVersionComponents {

  /**
   * Returns a component that produces a {@link LibraryVersion} object with just one String version
   * exported.
   *
   * @param libraryName Name of the library.
   * @param version version of the library
   */
  public static vf.b_2<?> forConstantVersion(String libraryName, String version) {
    // The value is built once, so a null name or version fails when the component is defined
    // rather than when it is resolved.
    LibraryVersionValue libraryVersion = new LibraryVersionValue(libraryName, version);
    vf.b_2.a_2 builder = vf.b_2.a(LibraryVersion.class);
    builder.e = 1;
    builder.f = new vf.a_2(libraryVersion);
    return builder.b();
  }

  /**
   * Returns a component that produces a {@link LibraryVersion} object with just one String version
   * exported, defined using an application {@link Context} object.
   *
   * @param libraryName Name of the library.
   * @param provider an object capable of getting the version based on the application Context the
   *     library is being initialized.
   */
  public static vf.b_2<?> forContextVersion(
      String libraryName, VersionProvider<Context> provider) {
    vf.b_2.a_2 builder = vf.b_2.a(LibraryVersion.class);
    builder.e = 1;
    // LibraryVersionProvider reads the Context from the container when it builds the value.
    builder.a(Dependency.b(Context.class));
    // Unlike forConstantVersion, the null checks on name and version run only when the version is
    // resolved.
    builder.f = new LibraryVersionProvider(libraryName, provider);
    return builder.b();
  }

  /**
   * Interface to represent an object capable of getting a version using an application {@link
   * Context} object
   */
  public interface VersionProvider<T> {
    /**
     * Resolves the version of the library
     *
     * @param context the application context from which the version will be inferred.
     * @return the resolved version
     */
    String resolveVersion(Context context);
  }
}
