/*
 * Draws a circle centred in the view, filled with the colour given to setFillColor. When selected,
 * it also draws a white ring and shrinks the fill inside it. Both setters invalidate, so every
 * change shows on the next draw, and the size comes from the view's current bounds.
 */
package tv.rr.app.ugc.videoeditor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import iknow.android.utils.UnitConverter;

/**
 * 圆形颜色块：填充颜色，选中时外圈画白色描边
 */
public class CircleColorView extends View {

    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 2 dp converted once at construction; it is the ring's stroke width and also the inset unit
     * for both radii.
     */
    private int mStrokeWidth = UnitConverter.dpToPx(2);

    public CircleColorView(Context context) {
        this(context, null);
    }

    public CircleColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFillPaint.setStyle(Paint.Style.FILL);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(mStrokeWidth);
        mStrokePaint.setColor(Color.WHITE);
    }

    public void setFillColor(int color) {
        mFillPaint.setColor(color);
        invalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Insets by one stroke width from the smaller half-side. In a 40×30 view with a 4 px
        // stroke, the centre is (20, 15) and the radius 11.
        float radius = Math.min(cx, cy) - mStrokeWidth;
        if (isSelected()) {
            canvas.drawCircle(cx, cy, radius, mStrokePaint);
            // In that same example the ring is stroked around radius 11, covering 9 to 13, and the
            // fill shrinks to 3, leaving a transparent gap between them.
            radius -= mStrokeWidth * 2;
        }
        canvas.drawCircle(cx, cy, radius, mFillPaint);
    }
}
