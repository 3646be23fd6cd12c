/*
 * Keeps a crop shape's axis-aligned bounds, inherited from RectF, beside four corner points that
 * may move off those bounds once the shape turns, with a flag saying which case holds. The bounds
 * constructor seeds the corners from the bounds. copyFrom writes coordinates into this instance's
 * existing points, so the final corner objects keep their identity.
 */
package app.crop.model;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Bounds of a crop shape together with its four corner points, which differ from the bounds once
 * the shape is rotated.
 */
public class CornerRect extends RectF
{
    public final PointF topLeft = new PointF();
    public final PointF topRight = new PointF();
    public final PointF bottomRight = new PointF();
    public final PointF bottomLeft = new PointF();
    /**
     * True once the corner points hold the rotated corners rather than the plain bounds.
     */
    public boolean cornersRotated;

    public CornerRect()
    {
    }

    public CornerRect(float left, float top, float right, float bottom)
    {
        super(left, top, right, bottom);
        resetCorners();
    }

    /**
     * Takes over the other rect's bounds, corners and rotation flag.
     */
    public void copyFrom(CornerRect other)
    {
        set(other);
        topLeft.set(other.topLeft);
        topRight.set(other.topRight);
        bottomRight.set(other.bottomRight);
        bottomLeft.set(other.bottomLeft);
        cornersRotated = other.cornersRotated;
    }

    /**
     * Places the corners clockwise from the top left on the bounds' edges, so an unturned shape's
     * corners match its bounds.
     */
    private void resetCorners()
    {
        topLeft.set(left, top);
        topRight.set(right, top);
        bottomRight.set(right, bottom);
        bottomLeft.set(left, bottom);
    }
}
