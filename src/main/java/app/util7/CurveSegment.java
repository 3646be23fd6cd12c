/*
 * Holds one cubic curve segment: two control points and the vertex it ends at.
 */
package app.util7;

import android.annotation.SuppressLint;
import android.graphics.PointF;

public final class CurveSegment {
    public final PointF controlPoint1;
    public final PointF controlPoint2;
    public final PointF vertex;

    public CurveSegment() {
        this.controlPoint1 = new PointF();
        this.controlPoint2 = new PointF();
        this.vertex = new PointF();
    }

    @Override
    @SuppressLint("DefaultLocale")
    public final String toString() {
        // Prints the vertex first and then the control points, each value to two decimals, e.g.
        // "v=1.00,2.50 cp1=...".
        return String.format(
                "v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f",
                this.vertex.x,
                this.vertex.y,
                this.controlPoint1.x,
                this.controlPoint1.y,
                this.controlPoint2.x,
                this.controlPoint2.y);
    }

    /**
     * Arguments go in the order control point 1, control point 2, vertex. The given points are
     * stored directly, so later changes to them show through.
     */
    public CurveSegment(PointF pointF, PointF pointF2, PointF pointF3) {
        this.controlPoint1 = pointF;
        this.controlPoint2 = pointF2;
        this.vertex = pointF3;
    }
}
