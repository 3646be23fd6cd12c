/*
 * Static helpers that move points by polar offsets, rotate them about a centre and measure
 * point-to-line distance, converting degrees to radians on each call and narrowing results from
 * double to float.
 */
package app.geometry;

import android.graphics.PointF;

/**
 * Plane geometry for the crop shapes; angles are in degrees, with y growing downwards as on screen.
 */
public final class GeometryUtils
{
    private GeometryUtils()
    {
    }

    /**
     * Sets {@code out} to the point {@code distance} away from {@code origin} in direction
     * {@code angle}.
     */
    public static void computePolarPoint(float distance, int angle, PointF origin, PointF out)
    {
        // With y pointing down, angle 0 points right and 90 points down: distance 10 at 90 from
        // (0, 0) gives about (0, 10).
        double radians = Math.toRadians(angle);
        out.set((float) (origin.x + distance * Math.cos(radians)),
                (float) (origin.y + distance * Math.sin(radians)));
    }

    /**
     * The point {@code distance} away from {@code origin} in direction {@code angle}.
     */
    public static PointF rotatedPoint(float distance, float angle, PointF origin)
    {
        // Same sums as computePolarPoint, but the angle may be fractional and the result is a new
        // point rather than written into one.
        double radians = Math.toRadians(angle);
        return new PointF((float) (origin.x + distance * Math.cos(radians)),
                (float) (origin.y + distance * Math.sin(radians)));
    }

    /**
     * Perpendicular distance from {@code point} to the line through {@code lineStart} and
     * {@code lineEnd}; the distance to {@code lineStart} when both ends coincide.
     */
    public static double pointLineDistance(PointF lineStart, PointF lineEnd, PointF point)
    {
        double dx = lineEnd.x - lineStart.x;
        double dy = lineEnd.y - lineStart.y;
        double length = Math.hypot(dx, dy);
        if (length == 0)
        {
            // A zero-length line has no direction, so the plain distance to its single point is
            // returned instead of dividing by zero.
            return Math.hypot(point.x - lineStart.x, point.y - lineStart.y);
        }
        // Cross product of the line direction with the point, over the length: from (0, 0) to (10,
        // 0), point (3, 4) gives |0 - 40 + 0 - 0| / 10 = 4.
        return Math.abs(dy * point.x - dx * point.y + lineEnd.x * lineStart.y - lineEnd.y * lineStart.x) / length;
    }

    /**
     * Rotates {@code point} by {@code degrees} around ({@code cx}, {@code cy}), in place.
     */
    public static void rotatePointInPlace(float cx, float cy, float degrees, PointF point)
    {
        double radians = Math.toRadians(degrees);
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);
        float dx = point.x - cx;
        float dy = point.y - cy;
        // Rotates the offset from the centre; with y down, positive degrees turn clockwise on
        // screen, so (10, 0) about the origin by 90 lands near (0, 10).
        point.set((float) (cx + dx * cos - dy * sin), (float) (cy + dx * sin + dy * cos));
    }
}
