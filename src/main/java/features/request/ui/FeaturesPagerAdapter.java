/*
 * Pager adapter for the feature-request screen with two pages. It asks the presenter for each
 * page's fragment and supplies fixed tab titles.
 */
package features.request.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.callback.PresenterCallback;

public final class FeaturesPagerAdapter extends FragmentPagerAdapter {
    public final PresenterCallback presenter;

    public FeaturesPagerAdapter(FragmentManager fragmentManager, PresenterCallback presenterCallback) {
        super(fragmentManager);
        this.presenter = presenterCallback;
    }

    @Override
    public final Fragment l(int i) {
        // The callback is cast to FeaturesRequestPresenter, so passing any other implementation
        // throws ClassCastException here.
        FeaturesRequestPresenter featuresRequestPresenter = (FeaturesRequestPresenter) this.presenter;
        return i != 1 ? featuresRequestPresenter.getPageFragment(i) : featuresRequestPresenter.getPageFragment(i);
    }

    @Override
    public final CharSequence e(int i) {
        // Position 0 is titled Features and 1 My features, while any other position gets an empty
        // title.
        return i == 0 ? "Features" : i == 1 ? "My features" : "";
    }

    @Override
    public final int c() {
        // Fixed count that matches the two titled positions.
        return 2;
    }
}
