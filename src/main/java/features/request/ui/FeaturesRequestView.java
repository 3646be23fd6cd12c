/*
 * Screen contract that lets the presenter ask the feature-request view to refresh or to show its
 * empty state.
 */
package features.request.ui;

import instabug.ui.ScreenHost;

public interface FeaturesRequestView extends ScreenHost {
    void refresh();

    void showEmptyState();
}
