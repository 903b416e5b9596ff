/*
 * Shows a bottom popup for typing either a custom money amount or a goods quantity, depending on
 * mType. onCreate picks the input filter and prefills the field from mSelectedItem. The confirm
 * button copies the typed text into text and dismisses the popup, so callers read text after
 * dismissal. Hiding the keyboard after it has appeared also dismisses the popup, and text is not
 * updated in that case.
 */
package auth.u16gw.com.body.tribute.sub_page.charge

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.Log
import android.view.View
import android.widget.EditText

import auth.u16gw.com.R
import auth.u16gw.com.body.tribute.sub_page.charge.bean.ChargeItem

import com.lxj.xpopup.core.BottomPopupView

import kotlin.math.pow

/**
 * 底部金额/数量输入弹窗
 */
class NumberInputPop(context: Context) : BottomPopupView(context) {
    private var mInput: EditText? = null
    /**
     * Must be CusMoney or GoodsNum before onCreate runs, because any other value leaves the field
     * without a filter and without a prefill.
     */
    var mType = CusMoney
    private var mSureTv: View? = null
    var mSelectedItem: ChargeItem? = null

    override fun getImplLayoutId(): Int {
        return R.layout.main_cus_money_input_pop
    }

    override fun onCreate() {
        super.onCreate()
        mInput = findViewById(R.id.mInput)
        mSureTv = findViewById(R.id.mSureTv)
        if (mType == CusMoney) {
            mInput?.filters = arrayOf<InputFilter>(
                MoneyInputFilter(
                    maxInput = 10.0.pow(10)
                )
            )
            mInput?.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
            var text =
                if (mSelectedItem?.isCusMoneyZero() != false) "" else mSelectedItem?.mCusMoney
                    ?: ""
            mInput?.setText(text)
            mInput?.setSelection(text.length)
        } else if (mType == GoodsNum) {
            mInput?.filters = arrayOf<InputFilter>(
                MaxValueInputFilter(
                    10.0.pow(6).toInt()
                )
            )
            mInput?.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
            var text = mSelectedItem?.goodsNumText() ?: ""
            mInput?.setText(text)
            mInput?.setSelection(text.length)
        }

        mSureTv?.setOnClickListener {
            // text is assigned only here, on confirmation.
            text = textValue()
            dismiss()
        }
    }

    companion object {
        const val CusMoney = "CusMoney"
        const val GoodsNum = "GoodsNum"
    }

    /**
     * Stays "" if the popup closes without confirmation.
     */
    var text: String = ""
    private fun textValue(): String {
        return mInput?.text?.toString() ?: ""
    }

    /**
     * A value of 1 means no keyboard height has been seen yet.
     */
    private var lastHeight = 1
    override fun onKeyboardHeightChange(mHeight: Int) {
        super.onKeyboardHeightChange(mHeight)
        Log.d("HeightChange", "onKeyboardHeightChange: $mHeight")
        // Dismisses only when the keyboard goes from shown to hidden, for example from 800 to 0,
        // and not on the first report.
        if (lastHeight > 1 && mHeight <= 0) {
            dismiss()
        }
        if (mHeight > 0) {
            // Remembers the last positive height so that a later 0 can be recognised as the
            // keyboard closing.
            lastHeight = mHeight
        }
    }
}
