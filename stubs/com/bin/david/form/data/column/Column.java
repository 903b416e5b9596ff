// Stands in for SmartTable (com.github.huangyanbin:SmartTable), not served: one column, made from a
// @SmartColumn field of the row model. T is the type of the field. The code reads id and sets
// columnName and drawFormat; the table fills the values.
package com.bin.david.form.data.column;

import com.bin.david.form.data.format.draw.IDrawFormat;
import com.bin.david.form.data.format.draw.TextDrawFormat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Column<T> {
    private final int id;
    private final Field field;
    private String columnName;
    private IDrawFormat<T> drawFormat = new TextDrawFormat<>();
    private final List<T> datas = new ArrayList<>();

    public Column(int id, String columnName, Field field) {
        this.id = id;
        this.columnName = columnName;
        this.field = field;
        field.setAccessible(true);
    }

    public int getId() {
        return id;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public IDrawFormat<T> getDrawFormat() {
        return drawFormat;
    }

    public void setDrawFormat(IDrawFormat<T> drawFormat) {
        this.drawFormat = drawFormat;
    }

    /** The values of this column, one per row. */
    public List<T> getDatas() {
        return datas;
    }

    /** Reads this column's value from a row. */
    @SuppressWarnings("unchecked")
    public T getValue(Object row) {
        try {
            return (T) field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
