// Stands in for SmartTable (com.github.huangyanbin:SmartTable), not served: the default cell format,
// the value's text centred in the cell with the config's paint.
package com.bin.david.form.data.format.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;

public class TextDrawFormat<T> implements IDrawFormat<T> {
    @Override
    public int measureWidth(Column<T> column, int position, TableConfig config) {
        T value = column.getDatas().get(position);
        return (int) Math.ceil(config.getPaint().measureText(value == null ? "" : String.valueOf(value)));
    }

    @Override
    public int measureHeight(Column<T> column, int position, TableConfig config) {
        Paint.FontMetrics fm = config.getPaint().getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    @Override
    public void draw(Canvas c, Rect rect, CellInfo<T> cellInfo, TableConfig config) {
        Paint paint = config.getPaint();
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = rect.centerY() - (fm.ascent + fm.descent) / 2;
        c.drawText(cellInfo.value, rect.centerX(), baseline, paint);
    }
}
