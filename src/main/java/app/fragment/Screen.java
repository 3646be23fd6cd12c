/*
 * Contract for a tracked screen: identity, labels, creation time, activation and visibility state.
 */
package app.fragment;

public interface Screen {
    void activate();

    void deactivate();

    long getCreatedAt();

    int getId();

    String getName();

    String getTag();

    boolean isActive();

    boolean isVisible();
}
