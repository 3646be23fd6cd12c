/*
 * Turns requested view-type codes into the list of ViewPredicate matchers kept in the static types
 * field. updateTypes builds a set from the codes, maps each code through two lookup steps to a
 * matcher, and replaces types with the result. An empty or all-zero request yields the empty list.
 */
package app.view;

import androidx.compose.material3.l0_2;

import collections.EmptyItemsList;
import collections.EmptyItemsSet;

import app.crash2.CommonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ViewTypeFilter {
    public static final ViewTypeFilter INSTANCE = new ViewTypeFilter();
    /**
     * Shared across all callers: it starts as the empty list, and each updateTypes call overwrites
     * it.
     */
    public static List types = EmptyItemsList.INSTANCE;

    public final void updateTypes(int... viewTypes) {
        List list;
        Set typeSet;
        // Duplicate codes collapse in the set; for example, (1, 1, 3) becomes {1, 3}, and the
        // linked set keeps first-seen order.
        if (viewTypes.length == 0) {
            typeSet = EmptyItemsSet.INSTANCE;
        } else if (viewTypes.length != 1) {
            typeSet = new LinkedHashSet<>(CommonUtils.growCapacity(viewTypes.length));
            for (int type : viewTypes) {
                typeSet.add(type);
            }
        } else {
            typeSet = l0_2.w(viewTypes[0]);
        }
        // true when the set is empty or holds only zeros
        boolean z = true;
        if (!(typeSet instanceof Collection) || !typeSet.isEmpty()) {
            Iterator it = typeSet.iterator();
            while (it.hasNext()) {
                if (((Number) it.next()).intValue() != 0) {
                    z = false;
                    break;
                }
            }
        }
        if (z) {
            typeSet = null;
        }
        if (typeSet != null) {
            ArrayList arrayList2 = new ArrayList();
            Iterator it2 = typeSet.iterator();
            while (it2.hasNext()) {
                int value = ((Number) it2.next()).intValue();
                // First mapping: 1 becomes 3, 2 becomes 4 and 3 becomes 5, while any other code is
                // dropped; for example, {1, 3} yields [3, 5].
                Integer num = value == 1 ? 3 : value == 2 ? 4 : value == 3 ? 5 : null;
                if (num != null) {
                    arrayList2.add(num);
                }
            }
            int i = ViewPredicate.DEFAULT_VALUE;
            ArrayList arrayList3 = new ArrayList();
            Iterator it3 = arrayList2.iterator();
            while (it3.hasNext()) {
                int value2 = ((Number) it3.next()).intValue();
                ViewPredicate viewPredicate = null;
                // Second mapping picks the matchers, so [3, 5] becomes EditTextMatcher followed by
                // ImageViewMatcher, and codes without a matcher are skipped.
                if (value2 == 2) {
                    viewPredicate = PrivateViewMatcher.INSTANCE;
                } else if (value2 == 3) {
                    viewPredicate = EditTextMatcher.INSTANCE;
                } else if (value2 == 4) {
                    viewPredicate = TextViewMatcher.INSTANCE;
                } else if (value2 == 5) {
                    viewPredicate = ImageViewMatcher.INSTANCE;
                }
                if (viewPredicate != null) {
                    arrayList3.add(viewPredicate);
                }
            }
            list = arrayList3;
        } else {
            list = null;
        }
        // An all-zero request reaches here with a null list and stores the empty list. Non-zero
        // codes that map to nothing store an empty ArrayList instead.
        if (list == null) {
            list = EmptyItemsList.INSTANCE;
        }
        types = list;
    }
}
