/*
 * Tree node for a tracked screen that wraps the FragmentInfo passed in. It forwards identity,
 * name, tag, creation time, active state and deactivation to that wrapped screen, and keeps its
 * own ChildStateRegistry of nested screens. Visibility comes from the weakly held Fragment instead
 * of the wrapped screen. Activation walks upward: an entry activates an inactive parent before
 * itself, and when that parent is another ScreenEntry the same rule repeats up the chain.
 */
package app.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;
import java.util.List;

public final class ScreenEntry extends BaseScreen {
    public final ChildStateRegistry children;
    public final boolean isRootScreen;
    public int order;
    public FragmentScreen parentScreen;
    public final WeakReference<?> fragmentRef;
    public final Screen screen;

    /**
     * The manager goes to BaseScreen, so this entry gets a lifecycle tracker only when fm is
     * non-null; the child registry always starts empty.
     */
    public ScreenEntry(FragmentInfo fragmentInfo, boolean rootScreen, FragmentScreen parentScreen, WeakReference<?> fragmentRef, FragmentManager fm) {
        super(fm);
        this.screen = fragmentInfo;
        this.isRootScreen = rootScreen;
        this.parentScreen = parentScreen;
        this.fragmentRef = fragmentRef;
        this.children = new ChildStateRegistry();
    }

    @Override
    public List<Screen> getScreens() {
        return this.children.getScreens();
    }

    @Override
    public void removeScreen(int id) {
        this.children.removeScreen(id);
    }

    @Override
    public void addScreen(BaseScreen screen) {
        this.children.addScreen(screen);
    }

    @Override
    public boolean isActive() {
        return this.screen.isActive();
    }

    @Override
    public void deactivate() {
        this.screen.deactivate();
    }

    @Override
    public String getName() {
        return this.screen.getName();
    }

    @Override
    public String getTag() {
        return this.screen.getTag();
    }

    @Override
    public long getCreatedAt() {
        return this.screen.getCreatedAt();
    }

    @Override
    public int getId() {
        return this.screen.getId();
    }

    @Override
    public void activate() {
        // An inactive parent screen is activated before this one.
        Screen screen;
        Screen screen2 = null;
        if (this.parentScreen != null) {
            FragmentScreen fragmentScreen = this.parentScreen;
            // A parent that is not a Screen is skipped, and a parent that is already active is not
            // activated again.
            Screen screen3 = fragmentScreen instanceof Screen ? (Screen) fragmentScreen : null;
            if (screen3 != null) {
                if (!screen3.isActive()) {
                    screen2 = screen3;
                }
                screen = screen2;
                if (screen != null) {
                    screen.activate();
                }
            }
        }
        this.screen.activate();
    }

    @Override
    public boolean isVisible() {
        Fragment fragment = (Fragment) this.fragmentRef.get();
        // The referent must be a Fragment; once it has been collected, the entry reports itself as
        // not visible.
        return fragment != null ? fragment.getUserVisibleHint() : false;
    }

    @Override
    public Screen getScreen(int id) { return this.children.getScreen(id); }
}
