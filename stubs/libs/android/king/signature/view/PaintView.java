// Small replacement of the king signature library: a pad that records touch strokes into a bitmap and
// draws them; only the members this app calls, written from its callers.
package android.king.signature.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class PaintView extends View {
    private static final float STROKE_WIDTH = 8f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /** Bounds of everything drawn since the last reset. */
    private final RectF drawn = new RectF();
    private Bitmap bitmap;
    private Canvas canvas;
    private boolean empty = true;

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(STROKE_WIDTH);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** A canvas of width x height; an image at {@code path} is its first content. */
    public void init(int width, int height, String path) {
        drawn.setEmpty();
        empty = true;
        resize(null, width, height);
        if (!TextUtils.isEmpty(path)) {
            Bitmap image = BitmapFactory.decodeFile(path);
            if (image != null) {
                canvas.drawBitmap(image, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
                drawn.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                empty = false;
            }
        }
    }

    /** A new canvas of width x height that keeps what {@code last} holds. */
    public void resize(Bitmap last, int width, int height) {
        bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        if (last != null) canvas.drawBitmap(last, 0, 0, null);
        if (!drawn.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            drawn.setEmpty();
            empty = true;
        }
        requestLayout();
        invalidate();
    }

    public Bitmap getLastBitmap() {
        return bitmap;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void reset() {
        if (bitmap != null) bitmap.eraseColor(Color.TRANSPARENT);
        path.reset();
        drawn.setEmpty();
        empty = true;
        invalidate();
    }

    /** The drawing (cropped to the drawn area when {@code isCrop}), or null when nothing is drawn. */
    public Bitmap buildAreaBitmap(boolean isCrop) {
        if (empty) return null;
        if (!isCrop) return bitmap.copy(Bitmap.Config.ARGB_8888, false);
        Rect area = new Rect();
        drawn.roundOut(area);
        if (!area.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) return null;
        return Bitmap.createBitmap(bitmap, area.left, area.top, area.width(), area.height());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (bitmap == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(resolveSize(bitmap.getWidth(), widthMeasureSpec), resolveSize(bitmap.getHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canvas == null) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                canvas.drawPath(path, paint);
                path.reset();
                empty = false;
                performClick();
                break;
            default:
                return false;
        }
        float r = STROKE_WIDTH / 2;
        drawn.union(x - r, y - r, x + r, y + r);
        invalidate();
        return true;
    }
}
