/*
 * Keeps child screens in a map keyed by their integer id and lists them in insertion order.
 */
package app.fragment;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

public final class ChildStateRegistry implements ScreenContainer {
    /**
     * Raw LinkedHashMap from Integer id to screen; putting an existing id replaces the screen but
     * keeps its original position.
     */
    public final LinkedHashMap children = new LinkedHashMap();

    @Override
    public final List getScreens() {
        Collection values = this.children.values();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(values, "_children.values");
        // Returns a copied list, so later adds or removals do not change a list already handed
        // out.
        return kotlin.collections.CollectionsKt.toList(values);
    }

    @Override
    public final void removeScreen(int id) {
        this.children.remove(Integer.valueOf(id));
    }

    @Override
    public final void addScreen(BaseScreen baseScreen) {
        this.children.put(baseScreen.getId(), baseScreen);
    }

    @Override
    public final Screen getScreen(int id) {
        // Null when no screen has that id.
        return (Screen) this.children.get(Integer.valueOf(id));
    }
}
