/*
 * Keeps one process-wide list of FeatureInfo entries behind the StateController item methods.
 * CategoryListProvider creates the single instance, and the constructor refuses to build a second
 * one.
 */
package app.list;

import java.util.ArrayList;
import java.util.List;

import app.state.StateController;

import app.timeline.FeatureInfo;

public final class CategoryList extends StateController {
    public static volatile CategoryList instance = null;

    public final ArrayList<FeatureInfo> items;

    public CategoryList() {
        super(1);
        // This only blocks construction after instance has been published. The field is assigned
        // by CategoryListProvider, not here.
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class");
        }
        items = new ArrayList<>();
    }

    @Override
    public final ArrayList getItems() {
        // Returns the live list rather than a copy, so a caller's changes show up in getCount and
        // getItem.
        return items;
    }

    @Override
    public final FeatureInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final void addAll(List list) {
        items.addAll(list);
    }

    @Override
    public final void clear() {
        items.clear();
    }
}
