// Stands in for SmartTable (com.github.huangyanbin:SmartTable), a table view that is not served. Written
// from the callers (SmartTableFrame, StoreExChangeV3ContentViewHolder): setData / addData take rows of a
// class marked @SmartTable; its @SmartColumn fields become the columns, in id order. The view draws a
// title row of column names and one row per data row (each cell by its column's draw format, then the
// config's grid format), and scrolls the data rows vertically by drag; with config.isFixedXSequence the
// title row stays at the top while they scroll.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SmartTable<T> extends View {
    private final TableConfig config = new TableConfig();
    private final List<Column<Object>> columns = new ArrayList<>();
    private final List<T> rows = new ArrayList<>();
    private Class<?> rowClass;
    private int[] widths = new int[0];
    private int titleHeight;
    private int rowHeight;
    private int scroll;
    private float lastY;
    private final Paint gridPaint = new Paint();
    private final Rect rect = new Rect();
    private final CellInfo<Object> cell = new CellInfo<>();
    private final float textSize;
    private final int padH;
    private final int padV;

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics());
        padH = dp(10);
        padV = dp(12);
        // The grid line colour and width are fixed in this stub, whereas the library reads them
        // from the config's grid line styles.
        gridPaint.setColor(0x33FFFFFF);
        gridPaint.setStrokeWidth(1);
    }

    public TableConfig getConfig() {
        return config;
    }

    public List<Column<Object>> getColumns() {
        return columns;
    }

    /** Replaces the rows. */
    public void setData(List<T> data) {
        rows.clear();
        rows.addAll(data);
        changed();
    }

    /** Adds rows after the others (isFoot) or before them. */
    public void addData(List<T> data, boolean isFoot) {
        rows.addAll(isFoot ? rows.size() : 0, data);
        changed();
    }

    private void changed() {
        if (!rows.isEmpty() && rows.get(0).getClass() != rowClass) parseColumns(rows.get(0).getClass());
        for (Column<Object> column : columns) {
            column.getDatas().clear();
            for (T row : rows) column.getDatas().add(column.getValue(row));
        }
        scroll = Math.min(scroll, maxScroll());
        requestLayout();
        invalidate();
    }

    private void parseColumns(Class<?> type) {
        if (!type.isAnnotationPresent(com.bin.david.form.annotation.SmartTable.class)) {
            throw new IllegalArgumentException(type.getName() + " is not marked @SmartTable");
        }
        rowClass = type;
        columns.clear();
        for (Field field : type.getDeclaredFields()) {
            SmartColumn a = field.getAnnotation(SmartColumn.class);
            if (a != null) columns.add(new Column<>(a.id(), a.name(), field));
        }
        Collections.sort(columns, (a, b) -> Integer.compare(a.getId(), b.getId()));
    }

    /** Column widths: the widest of title and cells plus padding, stretched to fill the view's width. */
    private void measureTable(int viewWidth) {
        Paint paint = config.getPaint();
        widths = new int[columns.size()];
        int total = 0;
        titleHeight = 0;
        rowHeight = 0;
        for (int i = 0; i < columns.size(); i++) {
            Column<Object> column = columns.get(i);
            titlePaint();
            int w = (int) Math.ceil(paint.measureText(column.getColumnName()));
            Paint.FontMetrics fm = paint.getFontMetrics();
            titleHeight = Math.max(titleHeight, (int) Math.ceil(fm.descent - fm.ascent));
            contentPaint();
            for (int r = 0; r < rows.size(); r++) {
                w = Math.max(w, column.getDrawFormat().measureWidth(column, r, config));
                rowHeight = Math.max(rowHeight, column.getDrawFormat().measureHeight(column, r, config));
            }
            widths[i] = w + 2 * padH;
            total += widths[i];
        }
        titleHeight += 2 * padV;
        rowHeight += 2 * padV;
        if (total > 0 && total < viewWidth) {
            int extra = viewWidth - total;
            for (int i = 0; i < widths.length; i++) widths[i] += extra * widths[i] / total;
        }
    }

    private int contentHeight() {
        return titleHeight + rows.size() * rowHeight;
    }

    private int maxScroll() {
        return Math.max(0, contentHeight() - getHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        measureTable(width);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(contentHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (columns.isEmpty()) return;
        int titleTop = config.isFixedXSequence() ? 0 : -scroll;
        canvas.save();
        canvas.clipRect(0, titleTop + titleHeight, getWidth(), getHeight());
        for (int r = 0; r < rows.size(); r++) {
            int top = titleHeight + r * rowHeight - scroll;
            if (top + rowHeight < 0 || top > getHeight()) continue;
            int left = 0;
            for (int c = 0; c < columns.size(); c++) {
                Column<Object> column = columns.get(c);
                rect.set(left, top, left + widths[c], top + rowHeight);
                cell.data = column.getDatas().get(r);
                cell.row = r;
                cell.col = c;
                cell.column = column;
                cell.value = cell.data == null ? "" : String.valueOf(cell.data);
                contentPaint();
                column.getDrawFormat().draw(canvas, rect, cell, config);
                config.getTableGridFormat().drawContentGrid(canvas, c, r, rect, cell, gridPaint);
                left += widths[c];
            }
        }
        canvas.restore();
        titlePaint();
        int left = 0;
        Paint paint = config.getPaint();
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int c = 0; c < columns.size(); c++) {
            rect.set(left, titleTop, left + widths[c], titleTop + titleHeight);
            canvas.drawText(columns.get(c).getColumnName(), rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, paint);
            left += widths[c];
        }
        canvas.drawLine(0, titleTop + titleHeight, left, titleTop + titleHeight, gridPaint);
    }

    /**
     * Title and cell paints are fixed in this stub (bold translucent-white titles, plain white
     * cells, 13sp text). The library instead takes them from the config's column-title and content
     * font styles.
     */
    private void titlePaint() {
        Paint paint = config.getPaint();
        paint.setTextSize(textSize);
        paint.setColor(0x99FFFFFF);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    private void contentPaint() {
        Paint paint = config.getPaint();
        paint.setTextSize(textSize);
        paint.setColor(Color.WHITE);
        paint.setTypeface(Typeface.DEFAULT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int to = Math.max(0, Math.min(maxScroll(), scroll + (int) (lastY - event.getY())));
                lastY = event.getY();
                if (to != scroll) {
                    scroll = to;
                    invalidate();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected int computeVerticalScrollRange() {
        return contentHeight();
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return scroll;
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return getHeight();
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
