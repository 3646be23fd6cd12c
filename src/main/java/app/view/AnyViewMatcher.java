/*
 * Combines several view predicates into one that matches when at least one of them matches,
 * stopping at the first hit.
 */
package app.view;

import android.view.View;

import kotlin.collections.CollectionsKt;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class AnyViewMatcher implements ViewPredicate {
    public final Set matchers;

    public AnyViewMatcher(Set viewMatchers) {
        // Keeps its own set built from the given predicates at construction.
        this.matchers = CollectionsKt.toSet(viewMatchers);
    }

    @Override
    public final boolean matches(View view) {
        Set set = this.matchers;
        boolean matched = false;
        // An empty set of predicates matches no view.
        if ((set instanceof Collection) && set.isEmpty()) {
            return false;
        }
        Iterator it = set.iterator();
        while (true) {
            if (it.hasNext()) {
                if (((ViewPredicate) it.next()).matches(view)) {
                    matched = true;
                    break;
                }
            } else {
                break;
            }
        }
        return matched;
    }
}
