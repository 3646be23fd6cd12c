/*
 * Holds a SnackbarManager for SnackbarLayout's b_2 slot; SnackbarMessageHandler installs it when
 * the g_2.c check fails.
 */
package ui.featurerequest2;

import com.instabug.featuresrequest.ui.custom.SnackbarLayout;

public final class SnackbarLayoutListener implements SnackbarLayout.b_2 {

    public final SnackbarManager manager;

    public SnackbarLayoutListener(SnackbarManager manager) {
        this.manager = manager;
    }
}
