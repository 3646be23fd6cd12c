/*
 * Immutable labelled 2D offset whose natural ordering is by Euclidean length, so sorting puts the
 * shortest first.
 */
package app.repro;

import androidx.annotation.NonNull;

public final class Vector2 implements Comparable {
    public final String label;
    public final float dx;
    public final float dy;

    /**
     * Arguments arrive as label, dy, dx and are stored under the matching field names.
     */
    public Vector2(String label, float dy, float dx) {
        this.label = label;
        this.dx = dx;
        this.dy = dy;
    }

    public final float length() {
        float dy = this.dy;
        float dx = this.dx;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    // Orders by length; equal lengths compare as 0
    @Override
    public final int compareTo(@NonNull Object o) {
        // Any argument that is not a Vector2 throws ClassCastException.
        Vector2 other = (Vector2) o;
        // Lengths are recomputed inline with the same formula as length(); dx 3, dy 4 gives 5 and
        // dx 0, dy 6 gives 6, so the first ranks lower, and Float.compare ranks NaN above every
        // number.
        return Float.compare((float) Math.sqrt((dx * dx) + (dy * dy)), (float) Math.sqrt((other.dx * other.dx) + (other.dy * other.dy)));
    }
}
