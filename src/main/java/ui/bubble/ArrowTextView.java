/*
 * Draws a text label on a filled rounded box with a right-pointing triangular arrow on its right
 * edge. The constructor sets the colors, the paint and an arrow size of 7 dp with padding around
 * the text; onMeasure recomputes the box and the arrow triangle from the measured size, and onDraw
 * paints both before the text.
 */
package ui.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.TypedValue;
import android.widget.TextView;

import app.bugs.BugUtilsKt;

public final class ArrowTextView extends TextView {

    public Paint paint;
    public RectF bounds;
    public PointF tipPoint;
    public PointF leftPoint;
    public PointF rightPoint;
    public Path arrowPath;
    
    /**
     * Arrow size in pixels; half of it is the box's corner radius.
     */
    public float arrowSize;
    public float halfArrowSize;

    public ArrowTextView(Context context) {
        super(context);
        this.setTextColor(-1);
        this.bounds = new RectF();
        // Flag 1 turns on anti-aliasing for the box and arrow edges.
        this.paint = new Paint(1);
        this.paint.setColor(-12303292);
        this.paint.setStyle(Paint.Style.FILL);
        
        float sizeDp = 7.0f;
        // Unit 1 means dp, so on a display density of 2.0 this gives 14 px and a half size of 7
        // px.
        float sizePx = TypedValue.applyDimension(1, sizeDp, this.getContext().getResources().getDisplayMetrics());
        this.arrowSize = sizePx;
        this.halfArrowSize = sizePx / 2.0f;
        
        int sizeInt = (int) sizePx;
        // Horizontal padding is 1.5 sizes on the left and 2.5 on the right, the extra size leaving
        // room for the arrow; at 14 px this is 21, 14, 35, 14.
        this.setPadding((int)(sizePx * 1.5), sizeInt, (int)(sizePx * 1.5 + sizePx), sizeInt);
        
        this.tipPoint = new PointF();
        this.leftPoint = new PointF();
        this.rightPoint = new PointF();
        this.arrowPath = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.drawRoundRect(this.bounds, this.halfArrowSize, this.halfArrowSize, this.paint);
        canvas.drawPath(this.arrowPath, this.paint);
        // Box and arrow are painted before super.onDraw so the text lands on top of them.
        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = this.getMeasuredHeight();
        int width = this.getMeasuredWidth();
        this.setMeasuredDimension(width, height);
        
        // Left and top stay at zero, so the box runs from the origin to arrowSize short of the
        // right edge, leaving that strip for the arrow.
        this.bounds.right = width - this.arrowSize;
        this.bounds.bottom = height;
        
        // The tip touches the right edge at the box's vertical center.
        this.tipPoint.x = width;
        this.tipPoint.y = this.bounds.centerY();
        
        // Arrow corners lie on both sides of the tip, at 225 and 135 degrees.
        float side = (float) (this.arrowSize / Math.cos(Math.toRadians(45.0)));
        
        // The side length is arrowSize divided by cos 45°, about 1.414 times it, so 14 px gives
        // about 19.8 px.
        BugUtilsKt.computePolarPoint(side, 225.0f, this.tipPoint, this.leftPoint);
        BugUtilsKt.computePolarPoint(side, 135.0f, this.tipPoint, this.rightPoint);
        
        // The path is reset on every measure pass, so it holds a single triangle.
        this.arrowPath.reset();
        this.arrowPath.moveTo(this.leftPoint.x, this.leftPoint.y);
        this.arrowPath.lineTo(this.tipPoint.x, this.tipPoint.y);
        this.arrowPath.lineTo(this.rightPoint.x, this.rightPoint.y);
        this.arrowPath.close();
    }
}
