/*
 * Models a rectangular crop frame that can be tilted by a fixed angle; at 0, 90 or 180 degrees it
 * works on the plain left/top/right/bottom bounds, and at any other angle on the four corner
 * points of CornerRect. buildPath rotates the corners once per rect, then updatePath writes the
 * outline into the shared path field, which hitTest and computeBounds read afterwards. The move
 * methods drag one corner and reposition its two neighbours along the angle, and can pass the
 * change on to the opposite corner so the frame stays a parallelogram.
 */
package app.crop;

import static app.geometry.GeometryUtils.computePolarPoint;
import static app.geometry.GeometryUtils.pointLineDistance;
import static app.geometry.GeometryUtils.rotatePointInPlace;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import app.crop.model.CornerRect;
import app.crop.model.Handle;

import java.util.ArrayList;

public class RotatedRectShape extends ShapeBase
{
    /**
     * Tilt in degrees, fixed at construction; isRotated decides from it which representation every
     * method uses.
     */
    public final int angle;
    /**
     * Shared outline, rebuilt by each updatePath call; hitTest and computeBounds use whatever was
     * built last, not the rect they are given.
     */
    public final Path path = new Path();

    public RotatedRectShape(float strokeWidth, int color, int angle)
    {
        // Parameters are passed to the base constructor in its (color, strokeWidth) order.
        super(color, strokeWidth);
        this.angle = angle;
    }

    @Override
    @SuppressLint("ERADICATE_INCONSISTENT_SUBCLASS_PARAMETER_ANNOTATION")
    public final Path buildPath(CornerRect rect)
    {
        // The flag makes the rotation a one-time step per rect, so later calls keep the corners as
        // the move methods have edited them instead of recomputing them from the bounds.
        if (isRotated() && !rect.cornersRotated)
        {
            rect.cornersRotated = true;
            // Each corner of the axis-aligned bounds is turned about the rect's centre, e.g. with
            // angle 45 the top-left corner swings around the centre by 45 degrees.
            float cx = rect.centerX();
            float cy = rect.centerY();
            float degrees = (float) angle;

            PointF tl = new PointF(rect.left, rect.top);
            rotatePointInPlace(cx, cy, degrees, tl);
            PointF tr = new PointF(rect.right, rect.top);
            rotatePointInPlace(cx, cy, degrees, tr);
            PointF br = new PointF(rect.right, rect.bottom);
            rotatePointInPlace(cx, cy, degrees, br);
            PointF bl = new PointF(rect.left, rect.bottom);
            rotatePointInPlace(cx, cy, degrees, bl);

            rect.topLeft.set(tl);
            rect.topRight.set(tr);
            rect.bottomRight.set(br);
            rect.bottomLeft.set(bl);
        }

        updatePath(rect);
        return path;
    }

    @Override
    @SuppressLint("ERADICATE_INCONSISTENT_SUBCLASS_PARAMETER_ANNOTATION")
    public void drawCorners(@NonNull Canvas canvas, @NonNull PointF lt, @NonNull PointF rt, @NonNull PointF rb, @NonNull PointF lb)
    {
    }

    @Override
    @SuppressLint("ERADICATE_INCONSISTENT_SUBCLASS_PARAMETER_ANNOTATION")
    public void drawOutline(@NonNull Canvas canvas, @NonNull CornerRect rect, @NonNull CornerRect outlineRect)
    {
        // The guard reads rect's flag, but the rotated corners and the flag are written to
        // outlineRect, while the path drawn afterwards is built from rect.
        if (isRotated() && !rect.cornersRotated)
        {
            outlineRect.cornersRotated = true;

            float cx = rect.centerX();
            float cy = rect.centerY();
            float degrees = (float) angle;

            PointF tl = new PointF(rect.left, rect.top);
            rotatePointInPlace(cx, cy, degrees, tl);
            PointF tr = new PointF(rect.right, rect.top);
            rotatePointInPlace(cx, cy, degrees, tr);
            PointF br = new PointF(rect.right, rect.bottom);
            rotatePointInPlace(cx, cy, degrees, br);
            PointF bl = new PointF(rect.left, rect.bottom);
            rotatePointInPlace(cx, cy, degrees, bl);

            outlineRect.topLeft.set(tl);
            outlineRect.topRight.set(tr);
            outlineRect.bottomRight.set(br);
            outlineRect.bottomLeft.set(bl);
        }

        drawPath(canvas, rect);
    }

    @Override
    @SuppressLint("ERADICATE_INCONSISTENT_SUBCLASS_PARAMETER_ANNOTATION")
    public final void drawHandles(@NonNull Canvas canvas, @NonNull CornerRect rect, @NonNull Handle[] handles)
    {
        // Handle order is 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, so the array
        // needs at least four entries.
        if (!isRotated())
        {
            handles[0].setPosition(rect.left, rect.top);
            handles[1].setPosition(rect.right, rect.top);
            handles[2].setPosition(rect.right, rect.bottom);
            handles[3].setPosition(rect.left, rect.bottom);
        }
        else
        {
            handles[0].setPosition(rect.topLeft.x, rect.topLeft.y);
            handles[1].setPosition(rect.topRight.x, rect.topRight.y);
            handles[2].setPosition(rect.bottomRight.x, rect.bottomRight.y);
            handles[3].setPosition(rect.bottomLeft.x, rect.bottomLeft.y);
        }

        // Handles take the frame's stroke colour; every handle in the array is drawn, including
        // any past index 3 at its existing position.
        int rectHandleColor = strokePaint.getColor();
        for (Handle handle : handles)
        {
            handle.color = rectHandleColor;
            handle.draw(canvas);
        }
    }

    @Override
    @SuppressLint("ERADICATE_INCONSISTENT_SUBCLASS_PARAMETER_ANNOTATION")
    public final void translate(@NonNull CornerRect outRect, @NonNull CornerRect rect, int deltaX, int deltaY)
    {
        // Corners and bounds move by the same delta so both representations stay consistent; other
        // state of outRect, such as cornersRotated, is left untouched.
        outRect.topLeft.set(rect.topLeft.x + deltaX, rect.topLeft.y + deltaY);
        outRect.topRight.set(rect.topRight.x + deltaX, rect.topRight.y + deltaY);
        outRect.bottomRight.set(rect.bottomRight.x + deltaX, rect.bottomRight.y + deltaY);
        outRect.bottomLeft.set(rect.bottomLeft.x + deltaX, rect.bottomLeft.y + deltaY);

        outRect.left = rect.left + deltaX;
        outRect.top = rect.top + deltaY;
        outRect.right = rect.right + deltaX;
        outRect.bottom = rect.bottom + deltaY;
    }

    @Override
    @SuppressLint("ERADICATE_INCONSISTENT_SUBCLASS_PARAMETER_ANNOTATION")
    public void fitRect(@NonNull CornerRect outRect, @NonNull CornerRect rect, boolean updatePts)
    {
        // A rotated frame keeps its current values unless updatePts is set; otherwise the first
        // argument is copied into the second.
        if (isRotated() && !updatePts)
        {
            return;
        }
        rect.copyFrom(outRect);
    }

    @Override
    @SuppressLint("ERADICATE_INCONSISTENT_SUBCLASS_PARAMETER_ANNOTATION")
    public boolean hitTest(@NonNull PointF pt, @NonNull CornerRect rect)
    {
        if (!isRotated())
        {
            // The rect shrunk by 50 and the rect grown by 50 form a 100 px wide band around the
            // edges, so only touches near the frame line count; if the rect is under 100 px in a
            // dimension, the shrunk rect is empty, contains no point, and the whole grown area
            // counts.
            RectF outRect = new RectF(rect);
            outRect.inset(50, 50);
            RectF inRect = new RectF(rect);
            inRect.inset(-50, -50);
            return inRect.contains(pt.x, pt.y) && !outRect.contains(pt.x, pt.y);
        }
        else
        {
            // Square of 50 px around the touch point
            RectF around = new RectF(pt.x - 50, pt.y - 50, pt.x + 50, pt.y + 50);
            Path path = this.path;

            // Measure the path
            ArrayList<PointF> pts = new ArrayList<>();
            PathMeasure pm = new PathMeasure(path, false);
            float length = pm.getLength();

            // Copy the points of the path into array
            float[] aCoordinates = new float[2];
            // The outline is sampled once per unit of length, from 0 up to its length, and the
            // touch hits if any sample lies inside the 100x100 square around it.
            for (int i = 0; i < length; i++)
            {
                pm.getPosTan(i, aCoordinates, null);
                pts.add(new PointF(aCoordinates[0], aCoordinates[1]));
            }

            for (PointF p : pts)
            {
                if (around.contains(p.x, p.y))
                {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressLint("ERADICATE_INCONSISTENT_SUBCLASS_PARAMETER_ANNOTATION")
    public final void moveTopLeft(float x, float y, @NonNull CornerRect rect, boolean reflect)
    {
        // Dragging the top-left corner moves its neighbours so both adjoining edges keep the
        // frame's angle.
        rect.topLeft.set(x, y);

        float distance;
        PointF lt = rect.topLeft;
        PointF rt = rect.topRight;
        PointF rb = rect.bottomRight;
        PointF lb = rect.bottomLeft;
        // top edge
        distance = (float) pointLineDistance(rb, rt, lt);
        // The direction is chosen from where lt lies relative to rt, with 180 degrees added in the
        // second case; if lt equals rt exactly, neither branch runs and rt stays put.
        if(lt.x < rt.x || lt.y < rt.y)
        {
            computePolarPoint(distance, angle, lt, rt);
        }
        else if(lt.x > rt.x || lt.y > rt.y)
        {
            computePolarPoint(distance, angle + 180, lt, rt);
        }

        // left edge
        distance = (float) pointLineDistance(rb, lb, lt);
        // Same choice for the left edge, using 90 and 270 degrees; equal points leave lb
        // unchanged.
        if(lt.y < lb.y || lt.x > lb.x)
        {
            computePolarPoint(distance, angle + 90, lt, lb);
        }
        else if(lt.y > lb.y || lt.x < lb.x)
        {
            computePolarPoint(distance, angle + 270, lt, lb);
        }

        if (reflect)
        {
            // The opposite corner is re-applied at its current position so its own neighbours are
            // recomputed; passing false stops the two methods from calling each other again.
            float old_x = rb.x;
            float old_y = rb.y;
            moveBottomRight(old_x, old_y, rect, false);
        }
    }

    @SuppressLint("ERADICATE_INCONSISTENT_SUBCLASS_PARAMETER_ANNOTATION")
    public void drawPath(@NonNull Canvas canvas, @NonNull CornerRect rect)
    {
        Path path;
        // buildPath may rotate the corners on first use before the outline is stroked.
        path = buildPath(rect);
        canvas.drawPath(path, strokePaint);
    }

    @SuppressLint("ERADICATE_INCONSISTENT_SUBCLASS_PARAMETER_ANNOTATION")
    public final void moveTopRight(float x, float y, @NonNull CornerRect rect, boolean reflect)
    {
        rect.topRight.set(x, y);

        float distance;
        PointF lt = rect.topLeft;
        PointF rt = rect.topRight;
        PointF rb = rect.bottomRight;
        PointF lb = rect.bottomLeft;
        // top edge
        distance = (float) pointLineDistance(lb, lt, rt);
        // Mirror of the top-left case: rt's position relative to lt decides between angle + 180
        // and angle.
        if(rt.x > lt.x || rt.y > lt.y)
        {
            computePolarPoint(distance, angle + 180, rt, lt);
        }
        else if(rt.x < lt.x || rt.y < lt.y)
        {
            computePolarPoint(distance, angle, rt, lt);
        }

        // right edge
        distance = (float) pointLineDistance(lb, rb, rt);
        if(rt.y < rb.y || rt.x > rb.x)
        {
            computePolarPoint(distance, angle + 90, rt, rb);
        }
        else if(rt.y > rb.y || rt.x < rb.x)
        {
            computePolarPoint(distance, angle + 270, rt, rb);
        }

        // Top-right and bottom-left reflect onto each other, just as top-left and bottom-right do.
        if (reflect)
        {
            float old_x = lb.x;
            float old_y = lb.y;
            moveBottomLeft(old_x, old_y, rect, false);
        }
    }

    @SuppressLint("ERADICATE_INCONSISTENT_SUBCLASS_PARAMETER_ANNOTATION")
    public void updatePath(@NonNull CornerRect rect)
    {
        // Reset first so each call yields exactly one closed outline instead of appending to the
        // previous one.
        this.path.reset();
        if (!isRotated())
        {
            path.addRect(rect, Path.Direction.CW);
        }
        else
        {
            path.moveTo(rect.topLeft.x, rect.topLeft.y);
            path.lineTo(rect.topRight.x, rect.topRight.y);
            path.lineTo(rect.bottomRight.x, rect.bottomRight.y);
            path.lineTo(rect.bottomLeft.x, rect.bottomLeft.y);
            path.close();
        }
    }

    @SuppressLint("ERADICATE_INCONSISTENT_SUBCLASS_PARAMETER_ANNOTATION")
    public final void moveBottomRight(float x, float y, @NonNull CornerRect rect, boolean reflect)
    {
        rect.bottomRight.set(x, y);

        float distance;
        PointF lt = rect.topLeft;
        PointF rt = rect.topRight;
        PointF rb = rect.bottomRight;
        PointF lb = rect.bottomLeft;
        // right edge
        distance = (float) pointLineDistance(lt, rt, rb);
        // The right edge is rebuilt from rb using angle + 270 or angle + 90, depending on where rb
        // lies relative to rt.
        if(rb.y > rt.y || rb.x < rt.x)
        {
            computePolarPoint(distance, angle + 270, rb, rt);
        }
        else if(rb.y < rt.y || rb.x > rt.x)
        {
            computePolarPoint(distance, angle + 90, rb, rt);
        }

        // bottom edge
        distance = (float) pointLineDistance(lt, lb, rb);
        if(rb.x > lb.x || rb.y > lb.y)
        {
            computePolarPoint(distance, angle + 180, rb, lb);
        }
        else if(rb.x < lb.x || rb.y < lb.y)
        {
            computePolarPoint(distance, angle, rb, lb);
        }

        if (reflect)
        {
            float old_x = lt.x;
            float old_y = lt.y;
            moveTopLeft(old_x, old_y, rect, false);
        }
    }

    //Computing the Bounding Box
    @SuppressLint("ERADICATE_INCONSISTENT_SUBCLASS_PARAMETER_ANNOTATION")
    public final void computeBounds(@NonNull CornerRect rect)
    {
        // Only the bounds of rect are set, from the last built path.
        RectF outRect = new RectF();
        path.computeBounds(outRect, true);
        rect.set(outRect);
    }

    @SuppressLint("ERADICATE_INCONSISTENT_SUBCLASS_PARAMETER_ANNOTATION")
    public final boolean isRotated()
    {
        // Only 0, 90 and 180 count as unrotated, so for example 270 or 45 makes isRotated true.
        return angle != 0 && angle != 180 && angle != 90;
    }

    @SuppressLint("ERADICATE_INCONSISTENT_SUBCLASS_PARAMETER_ANNOTATION")
    public final void moveBottomLeft(float x, float y, @NonNull CornerRect rect, boolean reflect)
    {
        rect.bottomLeft.set(x, y);

        float distance;
        PointF lt = rect.topLeft;
        PointF rt = rect.topRight;
        PointF rb = rect.bottomRight;
        PointF lb = rect.bottomLeft;
        // left edge
        distance = (float) pointLineDistance(rt, lt, lb);
        // The left edge is rebuilt from lb using angle + 270 or angle + 90; equal points leave lt
        // unchanged.
        if(lb.y > lt.y || lb.x < lt.x)
        {
            computePolarPoint(distance, angle + 270, lb, lt);
        }
        else if(lb.y < lt.y || lb.x > lt.x)
        {
            computePolarPoint(distance, angle + 90, lb, lt);
        }

        // bottom edge
        distance = (float) pointLineDistance(rt, rb, lb);
        // The bottom edge uses the angle itself or angle + 180, depending on which side of rb lb
        // lies.
        if(lb.x < rb.x || lb.y < rb.y)
        {
            computePolarPoint(distance, angle, lb, rb);
        }
        else if(lb.x > rb.x || lb.y > rb.y)
        {
            computePolarPoint(distance, angle + 180, lb, rb);
        }

        if (reflect)
        {
            float old_x = rt.x;
            float old_y = rt.y;
            moveTopRight(old_x, old_y, rect, false);
        }
    }
}
