/*
 * Holds a tracked fragment's fixed identity (simple name, id, class name) plus a mutable active
 * flag and the time of its last activation.
 */
package app.fragment;

import com.instabug.library.util.TimeUtils;

public final class FragmentInfo implements Screen {
    public boolean active;
    /**
     * Stays -1 until the first activate(); deactivate() leaves it unchanged, so it holds the most
     * recent activation time.
     */
    public long activatedAtNanos;
    public final boolean visible;
    public final String simpleName;
    public final int fragmentId;
    public final String className;

    @Override
    public final void activate() {
        this.activatedAtNanos = TimeUtils.nanoTime();
        this.active = true;
    }

    @Override
    public final void deactivate() {
        this.active = false;
    }

    @Override
    public final long getCreatedAt() {
        // Returns the activation timestamp rather than a construction time, so it is -1 before any
        // activation.
        return this.activatedAtNanos;
    }

    @Override
    public final int getId() {
        return this.fragmentId;
    }

    @Override
    public final String getName() {
        return this.simpleName;
    }

    @Override
    public final String getTag() {
        return this.className;
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final boolean isVisible() {
        return this.visible;
    }

    public FragmentInfo(String simpleName, int fragmentId, String className) {
        this.fragmentId = fragmentId;
        this.simpleName = simpleName;
        this.className = className;
        // Every instance reports itself visible, and nothing here clears this flag.
        this.visible = true;
        this.activatedAtNanos = -1L;
    }
}
