/*
 * Holds a view's four padding values as immutable fields, captured before insets change them.
 */
package app.insets;

/**
 * The padding a view had before any insets were applied, so every insets pass can start from it.
 */
public final class InitialPadding {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    /**
     * Values are stored as given, in the left, top, right, bottom order of View.setPadding.
     */
    public InitialPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
