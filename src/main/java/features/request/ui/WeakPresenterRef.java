/*
 * Presenter for the feature-request view that reads the view once, at construction, from the base
 * class's weak reference.
 */
package features.request.ui;

import java.lang.ref.WeakReference;

import mvp.BasePresenter;

public final class WeakPresenterRef extends BasePresenter {
    public final FeaturesRequestView view;

    public WeakPresenterRef(FeaturesRequestView featuresRequestView) {
        super(featuresRequestView);
        // The reference's get() returns null once its referent is cleared, and this field is never
        // refreshed afterwards.
        this.view = (FeaturesRequestView) ((WeakReference) this.viewReference).get();
    }
}
