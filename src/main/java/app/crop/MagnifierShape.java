/*
 * Draws the crop image as a circular magnifier: drawMagnifier zooms the centre of a bitmap to
 * twice its size, masks it to a circle with a black border, and paints it at a given offset. That
 * call also stores the circle's centre and radius and a handle point on its rim. hitTest and
 * drawHandles read those stored values later, so drawMagnifier must run first for them to match
 * what is on screen. No outline path or corner marks are produced.
 */
package app.crop;

import static app.geometry.GeometryUtils.rotatedPoint;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

import androidx.annotation.NonNull;

import app.crop.model.CornerRect;
import app.crop.model.Handle;
import app.theme.AppTheme;

/**
 * Crop shape that draws the image as a circular magnifier.
 */
public final class MagnifierShape extends ImageShape
{
    public float radius;
    public float centerX;
    public float centerY;
    public PointF handlePosition;

    public MagnifierShape(@NonNull Bitmap bitmap)
    {
        // The bitmap field is assigned here rather than in a super constructor; keepAspect is
        // forced on so the magnifier keeps its proportions.
        this.bitmap = bitmap;
        keepAspect = true;
    }

    @SuppressLint("ERADICATE_RETURN_NOT_NULLABLE")
    @Override
    public final Path buildPath(CornerRect rect)
    {
        // This shape has no outline path, so callers always receive null from this method.
        return null;
    }

    @Override
    public final void drawCorners(@NonNull Canvas canvas, @NonNull PointF lt, @NonNull PointF rt, @NonNull PointF rb, @NonNull PointF lb)
    {
    }

    @Override
    public final void drawHandles(@NonNull Canvas canvas, @NonNull CornerRect rect, @NonNull Handle[] handles)
    {
        // handlePosition is set by drawMagnifier; until that has run, the handle falls back to the
        // rect's bottom-right corner.
        PointF currentPoint = handlePosition;
        if (currentPoint == null)
        {
            currentPoint = new PointF(rect.right, rect.bottom);
        }
        // Only index 2 is used, so the array needs at least three entries; the handle gets the
        // same PointF object as handlePosition, not a copy.
        Handle handle = handles[2];
        handle.position = currentPoint;
        handle.color = AppTheme.getInstance().getHandleColor();
        handles[2].draw(canvas);
    }

    @Override
    public final void fitRect(@NonNull CornerRect srcRect, @NonNull CornerRect rect, boolean updatePts)
    {
        // If both sizes already differ by less than one pixel, rect simply takes srcRect's values
        // and no scaling happens.
        if (Math.abs(rect.width() - srcRect.width()) < 1.0f
                && Math.abs(rect.height() - srcRect.height()) < 1.0f)
        {
            rect.copyFrom(srcRect);
            return;
        }

        // Scale to fill.
        float scale = Math.max(
                srcRect.width() / rect.width(),
                srcRect.height() / rect.height());

        // Scaling about rect's own centre keeps it in place while it grows or shrinks, e.g. src
        // 200x100 and rect 100x100 give scale max(2, 1) = 2, so rect becomes 200x200 around the
        // same centre; updatePts is not used.
        Matrix matrix = new Matrix();
        float px = rect.centerX();
        float py = rect.centerY();
        matrix.postScale(scale, scale, px, py);
        matrix.mapRect(rect);
    }

    @Override
    public final boolean hitTest(@NonNull PointF pt, @NonNull CornerRect rect)
    {
        // Test the point against the area of the magnifier circle.
        Region r = new Region();
        // The clip region is the circle's bounds truncated to ints, and the touch point is
        // truncated too; rect is ignored, since the circle comes from the fields stored by
        // drawMagnifier.
        RectF bounds = new RectF();
        Path path = new Path();
        path.addCircle(centerX, centerY, radius, Path.Direction.CW);
        path.computeBounds(bounds, true);
        r.setPath(path, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        return r.contains((int) pt.x, (int) pt.y);
    }

    @Override
    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    public final void drawMagnifier(@NonNull Canvas canvas, @NonNull Bitmap bitmap, float left, float top)
    {
        Bitmap magnifierBitmap = bitmap;
        int scaleValue = 200;
        int borderThickness = 2;
        int restCanvasParam = 0xff424242;
        // Integer halves of the smaller side, e.g. a 300x200 bitmap gives radius 100 and a centre
        // at (left + 150, top + 100).
        int radius = Math.min(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        this.radius = radius;
        centerX = bitmap.getWidth() / 2.0f + left;
        centerY = bitmap.getHeight() / 2.0f + top;
        // The handle is placed on the circle's rim at 45 degrees from the centre.
        handlePosition = rotatedPoint(this.radius, 45.0f, new PointF(centerX, centerY));
        // With scaleValue 200 the bitmap is doubled, and the offsets are half the size gained,
        // e.g. 300x200 becomes 600x400 and the crop starts at (150, 100) with size 300x200, which
        // is the centre at 2x zoom.
        int widthScale = magnifierBitmap.getWidth() * scaleValue / 100;
        int heightScale = scaleValue * magnifierBitmap.getHeight() / 100;
        int leftScale = Math.abs(widthScale - magnifierBitmap.getWidth()) / 2;
        int topScale = Math.abs(heightScale - magnifierBitmap.getHeight()) / 2;
        Bitmap scale = Bitmap.createScaledBitmap(magnifierBitmap, widthScale, heightScale, true);
        magnifierBitmap = Bitmap.createBitmap(scale, leftScale, topScale, magnifierBitmap.getWidth(), magnifierBitmap.getHeight());

        final Rect r = new Rect(0, 0, magnifierBitmap.getWidth(), magnifierBitmap.getHeight());
        // For 300x200 this gives r = (-6, -6, 306, 206), so bmp is 312x212 and r's centre is (150,
        // 100), which lines up with centerX and centerY once bmp is drawn at (left, top).
        r.inset(-6, -6);  // Enlarge the rect around the drawable

        final Bitmap bmp = Bitmap.createBitmap(r.width(), r.height(), Bitmap.Config.ARGB_8888);
        final Canvas c = new Canvas(bmp);
        final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The canvas starts fully transparent, so everything outside the circle stays see-through.
        c.drawARGB(0x00, 0x00, 0x00, 0x00);
        p.setColor(restCanvasParam);  // The color doesn't matter...

        float x = r.centerX();
        float y = r.centerY();
        // The mask radius is the smaller half-size, 100 in the 300x200 example, so it matches the
        // stored radius.
        float radiusX = Math.min(x, y);
        c.drawCircle(x, y, radiusX, p);  // Draw a circle in the center of the enlarged canvas

        // Change the blending mode of the paint to SRC_IN, so that it shows only the area of
        // the ***first*** existing item in the canvas that also overlaps with the second
        // (and following) item(s) that are drawn.
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        c.drawBitmap(magnifierBitmap, null, r, p);  // Draw this bitmap on top to make the result in memory

        // Draw the line of the border
        final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(0xff000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderThickness);
        // The border is pulled in by its thickness so the stroke stays inside the masked circle.
        c.drawCircle(x, y, radiusX - borderThickness, borderPaint);

        canvas.drawBitmap(bmp, left, top, null);
    }
}
