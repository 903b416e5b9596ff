package auth.u16gw.com.base.gadgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;

import java.util.List;

import auth.u16gw.com.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A frame holding a SmartTable of rows of type T (layout f_base_smart_table_frame). The columns come
 * from T's annotations with the first rows; the columns handler then sees each column with its index,
 * once, to rename it or give it a draw format. selected is the frame's View selected state (read as a
 * property by Kotlin callers).
 */
public class SmartTableFrame<T> extends FrameLayout {
    private final SmartTable<T> mTable;
    private Function2<Column<?>, Integer, Unit> mColumnsHandler;
    private Function2<Integer, Integer, Unit> mViewSizeChange;

    public SmartTableFrame(Context context) {
        this(context, null);
    }

    public SmartTableFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.f_base_smart_table_frame, this);
        mTable = findViewById(R.id.table);
    }

    public void setColumnsHandler(Function2<Column<?>, Integer, Unit> handler) {
        mColumnsHandler = handler;
    }

    /** Told the frame's new width and height whenever its size changes. */
    public void setViewSizeChange(Function2<Integer, Integer, Unit> change) {
        mViewSizeChange = change;
    }

    /** Runs extra at once with the table, to set up its config. */
    public void setTableInitExtra(Function1<SmartTable<T>, Unit> extra) {
        extra.invoke(mTable);
    }

    public boolean getSelected() {
        return isSelected();
    }

    /** Replaces the rows. */
    public void upTableData(List<T> data) {
        boolean fresh = mTable.getColumns().isEmpty();
        mTable.setData(data);
        handleColumns(fresh);
    }

    /** Adds rows below the others (isFoot) or above them. */
    public void addTableData(List<T> data, boolean isFoot) {
        boolean fresh = mTable.getColumns().isEmpty();
        mTable.addData(data, isFoot);
        handleColumns(fresh);
    }

    private void handleColumns(boolean fresh) {
        if (!fresh || mColumnsHandler == null) return;
        List<Column<Object>> columns = mTable.getColumns();
        for (int i = 0; i < columns.size(); i++) mColumnsHandler.invoke(columns.get(i), i);
        mTable.requestLayout();
        mTable.invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mViewSizeChange != null) mViewSizeChange.invoke(w, h);
    }
}
