// Stands in for SmartTable (com.github.huangyanbin:SmartTable), not served: what the table tells a draw
// format and the grid format about the cell being drawn.
package com.bin.david.form.data;

import com.bin.david.form.data.column.Column;

public class CellInfo<T> {
    /** The cell's value. */
    public T data;
    /** Row index among the data rows. */
    public int row;
    public int col;
    public Column<T> column;
    /** The value as text (empty for null). */
    public String value;
}
