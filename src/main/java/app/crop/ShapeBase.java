/*
 * Base for crop boundary shapes: it prepares a stroke paint for outlines and handles and a
 * half-transparent black shadow paint, and declares the path-building, drawing, moving, fitting
 * and hit-testing steps each shape supplies for a CornerRect.
 */
package app.crop;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.NonNull;

import app.crop.model.CornerRect;
import app.crop.model.Handle;

import java.io.Serializable;

/**
 * Represents a crop boundary shape.
 */
public abstract class ShapeBase implements Serializable
{
    public final Paint strokePaint;
    /**
     * False unless a subclass turns it on, as the magnifier shape does.
     */
    public boolean keepAspect = false;
    public final Paint shadowPaint;

    @SuppressLint("ERADICATE_INCONSISTENT_SUBCLASS_PARAMETER_ANNOTATION")
    public ShapeBase(int color, float strokeWidth)
    {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(color);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        // Round caps soften the ends of stroked lines and outlines.
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // ARGB 0x80000000 is black with alpha 128 of 255, about half opacity.
        shadowPaint.setColor(0x80000000);
    }

    public abstract Path buildPath(CornerRect rect);

    public abstract void drawCorners(@NonNull Canvas canvas, @NonNull PointF lt, @NonNull PointF rt, @NonNull PointF rb, @NonNull PointF lb);

    public abstract void drawOutline(@NonNull Canvas canvas, @NonNull CornerRect rect, @NonNull CornerRect outlineRect);

    public abstract void drawHandles(@NonNull Canvas canvas, @NonNull CornerRect rect, @NonNull Handle[] handles);

    /**
     * Implementations write rect shifted by xDiff and yDiff into outRect, leaving rect itself
     * unchanged.
     */
    public abstract void translate(@NonNull CornerRect outRect, @NonNull CornerRect rect, int xDiff, int yDiff);

    public abstract void fitRect(@NonNull CornerRect outRect, @NonNull CornerRect rect, boolean updatePts);

    public abstract boolean hitTest(@NonNull PointF pt, @NonNull CornerRect rect);
}
