/*
 * Gives screen presenters a weak hold on their view. Subclasses read viewReference and must expect
 * get() to return null once the view is gone.
 */
package mvp;

import instabug.ui.ScreenHost;

import java.lang.ref.WeakReference;

/**
 * Base of the SDK screens' presenters: holds its view weakly, so a presenter outliving its screen
 * does not keep the screen alive.
 */
public abstract class BasePresenter<V extends ScreenHost> {
    /**
     * The view this presenter drives; empty once the view has been collected.
     */
    public final WeakReference<V> viewReference;

    public BasePresenter(V view) {
        this.viewReference = new WeakReference<>(view);
    }
}
