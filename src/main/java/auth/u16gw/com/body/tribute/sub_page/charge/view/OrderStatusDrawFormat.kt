package auth.u16gw.com.body.tribute.sub_page.charge.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

import auth.u16gw.com.body.tribute.sub_page.charge.bean.StoreExChangeOrderStatus

import com.bin.david.form.core.TableConfig
import com.bin.david.form.data.CellInfo
import com.bin.david.form.data.format.draw.TextDrawFormat

/**
 * Draws the status cell as its text, in the status's colour.
 */
class OrderStatusDrawFormat : TextDrawFormat<StoreExChangeOrderStatus>() {
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(
        c: Canvas,
        rect: Rect,
        cellInfo: CellInfo<StoreExChangeOrderStatus>,
        config: TableConfig
    ) {
        val status = cellInfo.data ?: return
        // A copy of the table's paint, so the colour does not carry over to other cells.
        mPaint.set(config.paint)
        mPaint.color = status.color()
        mPaint.textAlign = Paint.Align.CENTER
        val fm = mPaint.fontMetrics
        val baseline = rect.centerY() - (fm.ascent + fm.descent) / 2
        c.drawText(status.text, rect.centerX().toFloat(), baseline, mPaint)
    }
}
