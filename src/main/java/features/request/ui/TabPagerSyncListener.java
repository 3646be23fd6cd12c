/*
 * Keeps the view pager in step with tab selection by moving it to the page given by the tab's d
 * field.
 */
package features.request.ui;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerSyncListener implements TabLayout.c_2 {
    public final ViewPager pager;

    public TabPagerSyncListener(ViewPager viewPager) {
        this.pager = viewPager;
    }

    /**
     * The a and c callbacks are left empty, and only b moves the pager.
     */
    @Override
    public final void a(TabLayout.g_2 tab) {
    }

    @Override
    public final void b(TabLayout.g_2 tab) {
        this.pager.setCurrentItem(tab.d);
    }

    @Override
    public final void c() {
    }
}
