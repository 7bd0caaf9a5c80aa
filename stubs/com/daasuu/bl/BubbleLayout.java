// Stand-in for the BubbleLayout library's BubbleLayout (com.daasuu.bl), written from this app's
// calls, not taken from the real library: a FrameLayout that draws a rounded bubble with an arrow
// on its top or bottom edge behind its children, and pads them clear of the arrow.
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float arrowWidth;
    private final float arrowHeight;
    private final float cornersRadius;
    private final int basePaddingTop;
    private final int basePaddingBottom;
    private ArrowDirection arrowDirection = ArrowDirection.TOP;
    // Distance from the bubble's left edge to the arrow's left corner.
    private float arrowPosition;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        arrowWidth = 8 * density;
        arrowHeight = 8 * density;
        cornersRadius = 4 * density;
        arrowPosition = 12 * density;
        paint.setColor(Color.WHITE);
        basePaddingTop = getPaddingTop();
        basePaddingBottom = getPaddingBottom();
        setWillNotDraw(false);
        applyArrowPadding();
    }

    public BubbleLayout setArrowDirection(ArrowDirection arrowDirection) {
        this.arrowDirection = arrowDirection;
        applyArrowPadding();
        invalidate();
        return this;
    }

    public BubbleLayout setArrowPosition(float arrowPosition) {
        this.arrowPosition = arrowPosition;
        invalidate();
        return this;
    }

    // The arrow's height is kept on one side only, so the bubble measures the same either way.
    private void applyArrowPadding() {
        int arrow = (int) arrowHeight;
        boolean top = arrowDirection == ArrowDirection.TOP;
        setPadding(getPaddingLeft(), basePaddingTop + (top ? arrow : 0), getPaddingRight(),
                basePaddingBottom + (top ? 0 : arrow));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        boolean top = arrowDirection == ArrowDirection.TOP;
        rect.set(0, top ? arrowHeight : 0, width, top ? height : height - arrowHeight);
        path.reset();
        path.addRoundRect(rect, cornersRadius, cornersRadius, Path.Direction.CW);
        float start = Math.max(0, Math.min(arrowPosition, width - arrowWidth));
        float edge = top ? rect.top : rect.bottom;
        path.moveTo(start, edge);
        path.lineTo(start + arrowWidth / 2, top ? 0 : height);
        path.lineTo(start + arrowWidth, edge);
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
