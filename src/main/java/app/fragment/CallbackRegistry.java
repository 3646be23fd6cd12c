/*
 * Contract for registering ActionCallback instances and clearing what has been registered.
 */
package app.fragment;

public interface CallbackRegistry {
    void clear();

    void register(ActionCallback callback);
}
