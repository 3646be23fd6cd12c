/*
 * Exposes BEGIN_VALUE, a constant initialised from beginValue(), which returns 0.
 */
package app.fragment;

public interface LifecycleConstants extends LifecycleCallbacks {
    public static final int BEGIN_VALUE = beginValue();

    static int beginValue() {
        return 0;
    }
}
