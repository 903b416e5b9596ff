// Stands in for SmartTable (com.github.huangyanbin:SmartTable), not served: the table's settings the code
// sets (fixedXSequence, tableGridFormat) and the paint cells are drawn with.
package com.bin.david.form.core;

import android.graphics.Paint;

import com.bin.david.form.data.format.grid.BaseGridFormat;

public class TableConfig {
    private boolean fixedXSequence;
    private BaseGridFormat tableGridFormat = new BaseGridFormat();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** true: the title row stays at the top while the data rows scroll under it. */
    public boolean isFixedXSequence() {
        return fixedXSequence;
    }

    public void setFixedXSequence(boolean fixedXSequence) {
        this.fixedXSequence = fixedXSequence;
    }

    public BaseGridFormat getTableGridFormat() {
        return tableGridFormat;
    }

    public void setTableGridFormat(BaseGridFormat tableGridFormat) {
        this.tableGridFormat = tableGridFormat;
    }

    /** The paint of the cell being measured or drawn (text size and colour set by the table). */
    public Paint getPaint() {
        return paint;
    }
}
