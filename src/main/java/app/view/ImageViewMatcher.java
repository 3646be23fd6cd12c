/*
 * Matches views that show images or rendered surfaces (ImageView, ImageSwitcher, SurfaceView and
 * TextureView), including their subclasses, since the test is instanceof.
 */
package app.view;

import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

public final class ImageViewMatcher implements ViewPredicate {
    public static final ImageViewMatcher INSTANCE = new ImageViewMatcher();

    @Override
    public final boolean matches(View view) {
        return view instanceof ImageView
                || view instanceof ImageSwitcher
                || view instanceof SurfaceView
                || view instanceof TextureView;
    }
}
