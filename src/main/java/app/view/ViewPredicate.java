/*
 * Contract for view tests, where matches returns whether a given view qualifies.
 */
package app.view;

import android.view.View;

public interface ViewPredicate {

    /**
     * Always 0; ViewTypeFilter reads it.
     */
    int DEFAULT_VALUE = initDefaultValue();

    static int initDefaultValue() {
        return 0;
    }

    boolean matches(View view);
}
