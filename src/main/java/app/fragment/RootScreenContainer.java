/*
 * Top-level ScreenContainer whose every operation delegates to one ChildStateRegistry.
 * ScreenLifecycleCallbacks adds one screen per activity here, then finds and removes it by the
 * activity's hash code.
 */
package app.fragment;

import java.util.List;

public final class RootScreenContainer implements ScreenContainer {
    public final ChildStateRegistry stack = new ChildStateRegistry();

    public List<Screen> getScreens() {
        return this.stack.getScreens();
    }

    public void removeScreen(int id) {
        this.stack.removeScreen(id);
    }

    public void addScreen(BaseScreen screen) {
        this.stack.addScreen(screen);
    }

    @Override
    public Screen getScreen(int id) {
        return this.stack.getScreen(id);
    }
}
