// Stand-in for the outside polyline chart view, written for this project.
package com.selsavik.wisdom.thirdparty.polyline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * A line chart: x labels along the bottom, y labels up the left side, and a polyline through
 * the points of setData (x slot -> y step, a step being one y label).
 */
public class PolyLineView extends View {

    private int lineColor = Color.parseColor("#3f8ef5");
    private String[] xItems = new String[0];
    private String[] yItems = new String[0];
    private HashMap<Integer, Integer> data = new HashMap<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PolyLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
        axisPaint.setColor(Color.LTGRAY);
        axisPaint.setStrokeWidth(1);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics()));
    }

    public void setLineColor(int color) {
        this.lineColor = color;
        invalidate();
    }

    public void setXItem(String[] items) {
        this.xItems = items;
        invalidate();
    }

    public void setYItem(String[] items) {
        this.yItems = items;
        invalidate();
    }

    public void setData(HashMap<Integer, Integer> data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textHeight = textPaint.getFontSpacing();
        float labelWidth = 0;
        for (String label : yItems) {
            labelWidth = Math.max(labelWidth, textPaint.measureText(label));
        }
        float left = getPaddingLeft() + labelWidth + textHeight / 2;
        float right = getWidth() - getPaddingRight() - textHeight / 2;
        float top = getPaddingTop() + textHeight / 2;
        float bottom = getHeight() - getPaddingBottom() - textHeight * 1.5f;
        float stepY = yItems.length > 1 ? (bottom - top) / (yItems.length - 1) : 0;
        float stepX = xItems.length > 0 ? (right - left) / xItems.length : 0;

        // y labels and grid lines, the first label at the bottom
        textPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < yItems.length; i++) {
            float y = bottom - i * stepY;
            canvas.drawText(yItems[i], left - textHeight / 4, y + textHeight / 3, textPaint);
            canvas.drawLine(left, y, right, y, axisPaint);
        }
        canvas.drawLine(left, top, left, bottom, axisPaint);

        // x labels, one under the middle of each slot
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < xItems.length; i++) {
            canvas.drawText(xItems[i], left + (i + 0.5f) * stepX, bottom + textHeight, textPaint);
        }

        // the polyline through the points in slot order
        linePaint.setColor(lineColor);
        Path path = new Path();
        boolean first = true;
        for (Map.Entry<Integer, Integer> point : new TreeMap<>(data).entrySet()) {
            float x = left + (point.getKey() + 0.5f) * stepX;
            float y = bottom - point.getValue() * stepY;
            if (first) {
                path.moveTo(x, y);
                first = false;
            } else {
                path.lineTo(x, y);
            }
            canvas.drawCircle(x, y, linePaint.getStrokeWidth() * 1.5f, linePaint);
        }
        canvas.drawPath(path, linePaint);
    }
}
