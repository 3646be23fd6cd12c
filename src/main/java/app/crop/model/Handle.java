/*
 * Draws a corner handle at its position as a white disc with a smaller disc of the handle's colour
 * on top.
 */
package app.crop.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

/**
 * A round drag handle drawn at a corner of a crop shape.
 */
public class Handle
{
    /**
     * The white disc's radius is RADIUS + BORDER, 24, so the colour sits inside a 4-pixel white
     * ring.
     */
    private static final float RADIUS = 20.0f;
    private static final float BORDER = 4.0f;

    public PointF position = new PointF();
    public int color;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setPosition(float x, float y)
    {
        // Replaces the point instead of moving it, so a PointF read from position earlier keeps
        // the old place.
        position = new PointF(x, y);
    }

    public void draw(Canvas canvas)
    {
        // A white ring under the colored dot keeps the handle visible on any background.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xffffffff);
        canvas.drawCircle(position.x, position.y, RADIUS + BORDER, paint);
        paint.setColor(color);
        canvas.drawCircle(position.x, position.y, RADIUS, paint);
    }
}
