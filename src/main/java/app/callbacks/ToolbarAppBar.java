/*
 * Adapts a Toolbar, wrapped in a ToolbarWidgetWrapper, to the AppBar contract, forwarding titles,
 * visibility, background, display flags and custom views to the wrapper. Menu work goes through
 * the window callback given to the constructor: item clicks reach onMenuItemSelected, and
 * refreshMenuTask clears the menu and fills it again through onCreatePanelMenu and onPreparePanel.
 * ensureMenu installs MenuPresenterCallback and PanelCallback on the toolbar the first time it
 * runs, so menu open and close events reach the window callback. postMenuRefresh schedules the
 * refresh for the next animation frame after removing any pending one, and cancelMenuRefresh
 * removes it.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ToolbarWidgetWrapper;

import com.stripe.android.stripe3ds2.views.ThreeDS2Button;

import java.util.ArrayList;
import java.util.WeakHashMap;

import nz.alrevia.app.R;

import views.PropertyAnimator;
import views.ViewSupport;

public final class ToolbarAppBar extends AppBar {
    /**
     * Becomes true once ensureMenu has installed the presenter and panel callbacks, so they are
     * installed only once.
     */
    public boolean menuCreated;
    public final NoOpCallback navCallback;
    public final Window.Callback windowCallback;
    public final ToolbarWidgetWrapper toolbarWrapper;
    public boolean subtitleHidden;
    /**
     * Listeners told by dispatchMenuVisibilityChanged when the stored visibility flag changes.
     */
    public final ArrayList<AppBar.MenuVisibilityListener> menuListeners = new ArrayList<>();
    // Rebuilds the options menu through the window callback.
    public final Runnable refreshMenuTask = new Runnable() {
        @Override
        public final void run() {
            ToolbarAppBar toolbarAppBar = ToolbarAppBar.this;
            Window.Callback callback = toolbarAppBar.windowCallback;
            // Goes through ensureMenu so the menu callbacks are in place before the menu is
            // rebuilt.
            Menu menu = toolbarAppBar.ensureMenu();
            MenuBuilder menuBuilder;
            // Only a MenuBuilder gets the w call before the rebuild and the matching v call in the
            // finally block, so the pair stays balanced even if a callback throws.
            if (menu instanceof MenuBuilder) {
                menuBuilder = (MenuBuilder) menu;
            } else {
                menuBuilder = null;
            }
            if (menuBuilder != null) {
                menuBuilder.w();
            }
            try {
                menu.clear();
                // If either callback declines, the menu is cleared again, so a refused or
                // half-built menu is left empty rather than partly filled.
                if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                    menu.clear();
                }
            } finally {
                if (menuBuilder != null) {
                    menuBuilder.v();
                }
            }
        }
    };
    /**
     * Last visibility value passed to dispatchMenuVisibilityChanged; listeners are notified only
     * when a new value differs from it.
     */
    public boolean contentScrollHidden;

    public ToolbarAppBar(Toolbar toolbar, CharSequence charSequence, ActivityDelegate.ToolbarWindowCallback toolbarWindowCallback) {
        Toolbar.OnMenuItemClickListener onMenuItemClickListener = new Toolbar.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem menuItem) {
                return ToolbarAppBar.this.windowCallback.onMenuItemSelected(0, menuItem);
            }
        };
        // getClass throws NullPointerException at once for a null toolbar or callback, before any
        // state is built.
        toolbar.getClass();
        toolbarWrapper = new ToolbarWidgetWrapper(toolbar, false);
        toolbarWindowCallback.getClass();
        this.windowCallback = toolbarWindowCallback;
        ToolbarWidgetWrapper a1 = toolbarWrapper;
        // The same window callback is stored both here and on the wrapper's l field.
        a1.l = toolbarWindowCallback;
        toolbar.setOnMenuItemClickListener(onMenuItemClickListener);
        a1.setWindowTitle(charSequence);
        navCallback = new NoOpCallback();
    }

    @Override
    public final void addCustomView(ThreeDS2Button threeDS2Button, AppBar.LayoutParams layoutParams) {
        // The layout params are applied to the button before the wrapper's r method receives it.
        threeDS2Button.setLayoutParams(layoutParams);
        toolbarWrapper.r(threeDS2Button);
    }

    @Override
    public final int getDisplayOptions() {
        return toolbarWrapper.b;
    }

    @Override
    public final Context getThemedContext() {
        return toolbarWrapper.getContext();
    }

    @Override
    public final boolean handleKeyUp(KeyEvent keyEvent) {
        // Acts only on key-up (action 1), yet always returns true, so the key counts as handled on
        // every action.
        if (keyEvent.getAction() == 1) {
            toggleOverflowMenu();
        }
        return true;
    }

    @Override
    public final boolean isOverflowMenuShowing() {
        return toolbarWrapper.f();
    }

    @Override
    public final boolean performMenuShortcut(int i, KeyEvent keyEvent) {
        Menu ensureMenu = ensureMenu();
        if (ensureMenu != null) {
            // With no key event, device id -1 is used to load the key map.
            int deviceId = -1;
            if (keyEvent != null) {
                deviceId = keyEvent.getDeviceId();
            }
            boolean z = true;
            // Keyboard type 1 is KeyCharacterMap.NUMERIC; qwerty mode is turned off only for such
            // keyboards and on for all others.
            if (KeyCharacterMap.load(deviceId).getKeyboardType() == 1) {
                z = false;
            }
            ensureMenu.setQwertyMode(z);
            return ensureMenu.performShortcut(i, keyEvent, 0);
        }
        return false;
    }

    @Override
    public final void setDisplayShowCustomEnabled(boolean z) {
        // Sets bit 4 through the mask; the boolean argument is not read, so the bit is never
        // cleared here.
        updateDisplayOptions(4, 4);
    }

    @Override
    public final void setDisplayShowHomeEnabled() {
        // Sets bit 2 and leaves all other option bits as they are.
        updateDisplayOptions(2, 2);
    }

    @Override
    public final void setDisplayUseLogoEnabled() {
        // Sets bit 16 and leaves all other option bits as they are.
        updateDisplayOptions(16, 16);
    }

    @Override
    public final void setHomeAsUpEnabled(boolean z) {
    }

    @Override
    public final void setShowHideAnimationEnabled(boolean z) {
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        toolbarWrapper.setTitle(charSequence);
    }

    @Override
    public final void setWindowTitle(CharSequence charSequence) {
        toolbarWrapper.setWindowTitle(charSequence);
    }

    @Override
    public final void cancelMenuRefresh() {
        // Removes a refresh posted by postMenuRefresh that has not run yet.
        toolbarWrapper.a.removeCallbacks(refreshMenuTask);
    }

    public final Menu ensureMenu() {
        boolean z = menuCreated;
        ToolbarWidgetWrapper a1 = toolbarWrapper;
        if (!z) {
            MenuPresenterCallback menuPresenterCallback = new MenuPresenterCallback();
            PanelCallback panelCallback = new PanelCallback();
            Toolbar toolbar = a1.a;
            // The callbacks are stored on the toolbar, and also on its ActionMenuView when that
            // view already exists.
            toolbar.O = menuPresenterCallback;
            toolbar.P = panelCallback;
            ActionMenuView actionMenuView = toolbar.b;
            if (actionMenuView != null) {
                actionMenuView.v = menuPresenterCallback;
                actionMenuView.w = panelCallback;
            }
            menuCreated = true;
        }
        // Returns the toolbar's menu on every call; the install work above happens only on the
        // first.
        return a1.a.getMenu();
    }

    public final class MenuPresenterCallback implements MenuPresenter.Callback {
        public boolean closing;

        @Override
        public final void c(MenuBuilder menuBuilder, boolean z) {
            // Calls that arrive while a close is being handled are ignored, so onPanelClosed fires
            // once for each outer close.
            if (!this.closing) {
                this.closing = true;
                ToolbarAppBar toolbarAppBar = ToolbarAppBar.this;
                toolbarAppBar.toolbarWrapper.h();
                toolbarAppBar.windowCallback.onPanelClosed(108, menuBuilder);
                this.closing = false;
            }
        }

        @Override
        public final boolean d(MenuBuilder menuBuilder) {
            ToolbarAppBar.this.windowCallback.onMenuOpened(108, menuBuilder);
            return true;
        }
    }

    public final class PanelCallback implements MenuBuilder.Callback {
        @Override
        public final boolean a(MenuBuilder menuBuilder, MenuItem menuItem) {
            // Returns false for every item, so this callback never claims an item selection.
            return false;
        }

        @Override
        public final void b(MenuBuilder menuBuilder) {
            ToolbarAppBar toolbarAppBar = ToolbarAppBar.this;
            // If the wrapper's a method reports true, the panel is treated as closed; otherwise
            // the menu is opened only when onPreparePanel accepts it.
            boolean a1 = toolbarAppBar.toolbarWrapper.a();
            Window.Callback callback = toolbarAppBar.windowCallback;
            if (a1) {
                callback.onPanelClosed(108, menuBuilder);
            } else if (callback.onPreparePanel(0, (View) null, menuBuilder)) {
                callback.onMenuOpened(108, menuBuilder);
            }
        }
    }

    public final class NoOpCallback implements ActivityDelegate.NavigationDelegate {
    }

    @Override
    public final void dismissPopups() {
    }

    @Override
    public final void dispatchMenuVisibilityChanged(boolean z) {
        // Repeated calls with an unchanged value do not notify the listeners again.
        if (z != contentScrollHidden) {
            contentScrollHidden = z;
            ArrayList<AppBar.MenuVisibilityListener> arrayList = menuListeners;
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                arrayList.get(i).onMenuVisibilityChanged();
            }
        }
    }

    @Override
    public final void hideToolbar() {
        // Passes 8 to the wrapper's p method, while showToolbar passes 0.
        toolbarWrapper.p(8);
    }

    @Override
    public final boolean postMenuRefresh() {
        Toolbar toolbar = toolbarWrapper.a;
        Runnable runnable = refreshMenuTask;
        // Removes any pending refresh first, so at most one refresh is queued; the method always
        // returns true.
        toolbar.removeCallbacks(runnable);
        Toolbar toolbar2 = toolbarWrapper.a;
        WeakHashMap<View, PropertyAnimator> weakHashMap = ViewSupport.animators;
        // Runs the refresh on the next animation frame rather than immediately.
        ViewSupport.Api.postOnAnimation(toolbar2, runnable);
        return true;
    }

    @Override
    public final void setBackgroundDrawable(ColorDrawable colorDrawable) {
        ToolbarWidgetWrapper a1 = toolbarWrapper;
        a1.getClass();
        WeakHashMap<View, PropertyAnimator> weakHashMap = ViewSupport.animators;
        ViewSupport.Api.setBackground(a1.a, colorDrawable);
    }

    @Override
    public final void setTitleToStringRes() {
        ToolbarWidgetWrapper a1 = toolbarWrapper;
        // Title text comes from a string resource, resolved with the wrapper's context.
        a1.setTitle(a1.getContext().getText(R.string.stripe_3ds2_hzv_header_label));
    }

    @Override
    public final void showToolbar() {
        toolbarWrapper.p(0);
    }

    @Override
    public final boolean toggleOverflowMenu() {
        return toolbarWrapper.g();
    }

    @Override
    public final boolean collapseActionView() {
        ToolbarWidgetWrapper a1 = toolbarWrapper;
        // Collapses only when the wrapper's j method reports true, and returns whether it did.
        if (!a1.j()) {
            return false;
        }
        a1.collapseActionView();
        return true;
    }

    public final void updateDisplayOptions(int i, int i2) {
        ToolbarWidgetWrapper a1 = toolbarWrapper;
        // Bits inside the mask i2 take their values from i, and the rest keep the wrapper's
        // current b value, e.g. i = 4, i2 = 4, b = 11 gives 4 | 11 = 15.
        a1.k((i & i2) | ((~i2) & a1.b));
    }
}
