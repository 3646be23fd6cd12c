/*
 * Holds child screens, adding them and getting or removing them by integer id.
 */
package app.fragment;

import java.util.List;

public interface ScreenContainer {
    void addScreen(BaseScreen screen);

    Screen getScreen(int id);

    List<Screen> getScreens();

    void removeScreen(int id);
}
