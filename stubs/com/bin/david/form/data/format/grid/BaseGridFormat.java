// Stands in for SmartTable (com.github.huangyanbin:SmartTable), not served: draws the grid line of each
// content cell, a line under it and one on its right unless isShowHorizontalLine / isShowVerticalLine
// say no. The caller's subclass overrides drawContentGrid and isShowHorizontalLine.
package com.bin.david.form.data.format.grid;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bin.david.form.data.CellInfo;

public class BaseGridFormat {
    public boolean isShowHorizontalLine(int col, int row, CellInfo cellInfo) {
        return true;
    }

    public boolean isShowVerticalLine(int col, int row, CellInfo cellInfo) {
        return true;
    }

    public void drawContentGrid(Canvas canvas, int col, int row, Rect rect, CellInfo cellInfo, Paint paint) {
        if (isShowHorizontalLine(col, row, cellInfo)) {
            canvas.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, paint);
        }
        if (isShowVerticalLine(col, row, cellInfo)) {
            canvas.drawLine(rect.right, rect.top, rect.right, rect.bottom, paint);
        }
    }
}
