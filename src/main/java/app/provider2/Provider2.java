package app.provider2;

/** Provides instances of a type. */
public interface Provider2<T> {
    /** Returns an instance of the provided type. */
    T get();
}
