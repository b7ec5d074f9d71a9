/*
 * Lays out children in lines that wrap like text, along rows when the orientation attribute is 0
 * and along columns otherwise. onMeasure does all the placement work: it measures each visible
 * child, decides where lines break and stores each child's top-left corner in its
 * FlowLayout$LayoutParams. onLayout only copies those stored positions, so it depends on the
 * measure pass before it. The gap after a child comes from that child's params when set, else from
 * the layout-wide default. With the debug attribute on, drawChild overlays spacing arrows and
 * line-break ticks on each child.
 */
package com.brarevik.yimi.doctor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.brarevik.yimi.doctor.R;

public class FlowLayout extends ViewGroup {

    /**
     * Layout-wide default gaps in pixels, used for any child whose params leave its own gap unset.
     */
    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;
    // 0为水平排列，其他值为竖直排列
    private int orientation = 0;
    private boolean debugDraw = false;

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return createDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return createLayoutParams(attrs);
    }

    /**
     * Params from another parent are converted here; the child keeps its width and height but gets
     * unset gaps and no forced line break.
     */
    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return createLayoutParamsFrom(p);
    }

    public FlowLayout(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    /**
     * The main axis is width for rows and height for columns, and thickness is the other axis.
     * Each child's trailing gap is added to the running line length even when it ends the line,
     * but that trailing gap never counts toward the measured size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthPadding = this.getPaddingRight() + this.getPaddingLeft();
        final int heightPadding = this.getPaddingTop() + this.getPaddingBottom();

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Content sizes exclude padding; the child positions add padding back so children sit
        // inside it.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - widthPadding;
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - heightPadding;

        int maxThickness = 0;   //当前行含间距的最大厚度
        int lineThickness = 0;  //当前行不含间距的最大厚度
        int primaryLine = 0;    //当前行含尾部间距的主方向长度
        int thicknessLine = 0;  //当前行在厚度方向上的起始位置
        int lineSize = 0;       //所有行中最长的主方向长度
        int totalThickness = 0; //所有行的总厚度

        int orientatedMode;  //用来记录当前的Main 布局方向是宽度还是高度(layout_width/layout_height)的mode
        int orientatedSize; //用来记录当前的Main 布局方向的具体宽度还是高度的值

        if (orientation != 0) {
            orientatedMode = heightMode;
            orientatedSize = heightSize;
        } else {
            orientatedMode = widthMode;
            orientatedSize = widthSize;
        }

        final int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() != GONE) {
                // The cast holds because checkLayoutParams makes addView replace any other params
                // type through generateLayoutParams.
                FlowLayout$LayoutParams lp = (FlowLayout$LayoutParams) child.getLayoutParams();

                //对子控件进行测量
                child.measure(
                        getChildMeasureSpec(widthMeasureSpec, widthPadding, lp.width),
                        getChildMeasureSpec(heightMeasureSpec, heightPadding, lp.height));

                // For columns these swap roles below: the vertical gap separates children within a
                // column and the horizontal gap separates columns.
                final int hSpacing = this.getHorizontalSpacing(lp);
                final int vSpacing = this.getVerticalSpacing(lp);
                int measuredWidth = child.getMeasuredWidth();
                int measuredHeight = child.getMeasuredHeight();
                int childMainSize = measuredWidth;
                int childMainThickness = measuredHeight;
                int spacingLength = hSpacing;
                int spacingThickness = vSpacing;

                //如果是子控件竖直放置，则子控件的size体现在子控件的竖直方向上，
                //而竖直的line的厚度，体现在水平放置的时候的thickness中
                if (orientation != 0) {
                    childMainSize = measuredHeight;
                    childMainThickness = measuredWidth;
                    //由于是相反方向，所以横向和竖向的间距是相反的
                    spacingLength = vSpacing;
                    spacingThickness = hSpacing;
                }

                // lineLength is where this child's far edge ends, and primaryLine is where the
                // next child starts. Example: width 100, children 40 wide, gap 10: the first child
                // ends at 40 (next start 50), the second at 90 (next 100), and the third would end
                // at 140 > 100, so it wraps.
                int lineLength = primaryLine + childMainSize;
                primaryLine = lineLength + spacingLength;

                //设置了newLine，或者主方向尺寸受限且已放不下时换行
                if (lp.newLine || (orientatedMode != MeasureSpec.UNSPECIFIED && lineLength > orientatedSize)) {
                    // A wrapped child starts the new line at offset 0, and the previous line's
                    // thickness plus its gap moves thicknessLine forward. The next child then
                    // starts at 40 + 10 = 50 in the example. Under UNSPECIFIED only newLine breaks
                    // lines. A child longer than the whole line still wraps and sits alone on its
                    // line, overflowing it.
                    lineThickness = childMainThickness;
                    thicknessLine += maxThickness;
                    maxThickness = childMainThickness + spacingThickness;
                    primaryLine = spacingLength + childMainSize;
                    lineLength = childMainSize;
                }

                // maxThickness (thickest child plus its gap) sets where the next line starts;
                // lineThickness (thickest child alone) keeps the last line's gap out of the total.
                maxThickness = Math.max(maxThickness, spacingThickness + childMainThickness);
                lineThickness = Math.max(lineThickness, childMainThickness);

                int childLeft, childTop;
                if (orientation == 0) {
                    // The left edge is the line end minus the child's size, i.e. where the child
                    // started: in the example the second child gets padding + 90 − 40 = padding +
                    // 50.
                    childLeft = getPaddingLeft() + lineLength - childMainSize;
                    childTop = getPaddingTop() + thicknessLine;
                } else {
                    childLeft = getPaddingLeft() + thicknessLine;
                    childTop = getPaddingTop() + lineLength - measuredHeight;
                }

                lp.setPosition(childLeft, childTop);

                lineSize = Math.max(lineSize, lineLength);
                // Recomputed for every child, so after the loop it holds the last line's start
                // plus that line's thickest child.
                totalThickness = thicknessLine + lineThickness;
            }
        }

        int maxSize;
        int measuredThickness;
        // The main-axis size is the longest line and the other axis is the summed thickness, each
        // plus its padding; resolveSize lets an EXACTLY spec win and caps the size at an AT_MOST
        // limit.
        if (orientation == 0) {
            maxSize = getPaddingLeft() + getPaddingRight() + lineSize;
            measuredThickness = totalThickness + getPaddingBottom() + getPaddingTop();
            setMeasuredDimension(resolveSize(maxSize, widthMeasureSpec), resolveSize(measuredThickness, heightMeasureSpec));
        } else {
            maxSize = getPaddingBottom() + getPaddingTop() + lineSize;
            measuredThickness = totalThickness + getPaddingLeft() + getPaddingRight();
            setMeasuredDimension(resolveSize(measuredThickness, widthMeasureSpec), resolveSize(maxSize, heightMeasureSpec));
        }
    }

    /**
     * A child's own gap wins whenever it is not -1, so an explicit 0 removes the gap for that
     * child.
     */
    private int getVerticalSpacing(FlowLayout$LayoutParams lp) {
        int vSpacing;
        if (lp.hasVerticalSpace()) {
            vSpacing = lp.verticalSpace;
        } else {
            vSpacing = this.verticalSpacing;
        }
        return vSpacing;
    }

    private int getHorizontalSpacing(FlowLayout$LayoutParams lp) {
        int hSpacing;
        if (lp.hasHorizontalSpace()) {
            hSpacing = lp.horizontalSpace;
        } else {
            hSpacing = horizontalSpacing;
        }
        return hSpacing;
    }

    /**
     * Positions come from the last onMeasure and are relative to this view, so any change to
     * children or spacing needs a new measure first; l, t, r and b are not used.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            FlowLayout$LayoutParams lp = (FlowLayout$LayoutParams) child.getLayoutParams();
            child.layout(
                    lp.positionX,
                    lp.positionY,
                    lp.positionX + child.getMeasuredWidth(),
                    lp.positionY + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean value = super.drawChild(canvas, child, drawingTime);
        drawDebugMarkers(canvas, child);
        return value;
    }

    /**
     * Returning false for other params types makes addView convert them through
     * generateLayoutParams before attaching the child.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof FlowLayout$LayoutParams;
    }

    protected FlowLayout$LayoutParams createDefaultLayoutParams() {
        return new FlowLayout$LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public FlowLayout$LayoutParams createLayoutParams(AttributeSet attrs) {
        return new FlowLayout$LayoutParams(getContext(), attrs);
    }

    protected FlowLayout$LayoutParams createLayoutParamsFrom(ViewGroup.LayoutParams p) {
        return new FlowLayout$LayoutParams(p);
    }

    /**
     * Values are read by position in the FlowLayout styleable array, with defaults of zero gaps,
     * orientation 0 and debug off; the array is recycled even if a read throws.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        try {
            horizontalSpacing = array.getDimensionPixelSize(0, 0);
            verticalSpacing = array.getDimensionPixelSize(1, 0);
            orientation = array.getInteger(2, 0);
            debugDraw = array.getBoolean(3, false);
        } finally {
            array.recycle();
        }
    }

    /**
     * Yellow arrows show a child's own gap, and green ones show the layout default when the child
     * has none. Arrows point right from the right edge and down from the bottom edge whatever the
     * orientation, and a red tick marks the leading edge of a child with newLine.
     */
    private void drawDebugMarkers(Canvas canvas, View child) {
        if (!debugDraw) {
            return;
        }
        Paint presentPaint = createPaint(Color.YELLOW);
        Paint defaultPaint = createPaint(Color.GREEN);
        Paint linePaint = createPaint(Color.RED);

        FlowLayout$LayoutParams lp = (FlowLayout$LayoutParams) child.getLayoutParams();
        // The unset value -1 fails this test, so the default gap is drawn instead; the two 4-pixel
        // strokes form the arrowhead.
        if (lp.horizontalSpace > 0) {
            float x = child.getRight();
            float y = child.getTop() + child.getHeight() / 2.0f;

            canvas.drawLine(x, y, x + lp.horizontalSpace, y, presentPaint);
            canvas.drawLine(x + lp.horizontalSpace - 4.0f, y - 4.0f, x + lp.horizontalSpace, y, presentPaint);
            canvas.drawLine(x + lp.horizontalSpace - 4.0f, y + 4.0f, x + lp.horizontalSpace, y, presentPaint);
        } else if (horizontalSpacing > 0) {
            float x = child.getRight();
            float y = child.getTop() + child.getHeight() / 2.0f;

            canvas.drawLine(x, y, x + horizontalSpacing, y, defaultPaint);
            canvas.drawLine(x + horizontalSpacing - 4.0f, y - 4.0f, x + horizontalSpacing, y, defaultPaint);
            canvas.drawLine(x + horizontalSpacing - 4.0f, y + 4.0f, x + horizontalSpacing, y, defaultPaint);
        }
        if (lp.verticalSpace > 0) {
            float x = child.getLeft() + child.getWidth() / 2.0f;
            float y = child.getBottom();

            canvas.drawLine(x, y, x, y + lp.verticalSpace, presentPaint);
            canvas.drawLine(x - 4.0f, y + lp.verticalSpace - 4.0f, x, y + lp.verticalSpace, presentPaint);
            canvas.drawLine(x + 4.0f, y + lp.verticalSpace - 4.0f, x, y + lp.verticalSpace, presentPaint);
        } else if (verticalSpacing > 0) {
            float x = child.getLeft() + child.getWidth() / 2.0f;
            float y = child.getBottom();

            canvas.drawLine(x, y, x, y + verticalSpacing, defaultPaint);
            canvas.drawLine(x - 4.0f, y + verticalSpacing - 4.0f, x, y + verticalSpacing, defaultPaint);
            canvas.drawLine(x + 4.0f, y + verticalSpacing - 4.0f, x, y + verticalSpacing, defaultPaint);
        }
        if (lp.newLine) {
            if (orientation == 0) {
                float x = child.getLeft();
                float y = child.getTop() + child.getHeight() / 2.0f;

                canvas.drawLine(x, y - 6.0f, x, y + 6.0f, linePaint);
            } else {
                float x = child.getLeft() + child.getWidth() / 2.0f;
                float y = child.getTop();

                canvas.drawLine(x - 6.0f, y, x + 6.0f, y, linePaint);
            }
        }
    }

    /**
     * Three new Paints are built on every drawDebugMarkers call while debug is on.
     */
    private Paint createPaint(int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(2.0f);
        return paint;
    }
}
