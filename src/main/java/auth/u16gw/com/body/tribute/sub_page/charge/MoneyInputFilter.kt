/*
 * Restricts an EditText to non-negative decimal input with at most digits places after the point
 * and a value no larger than maxInput. Each edit is checked against the text already present.
 * Characters other than digits and "." are rejected, a second point is refused, and "." or "0"
 * typed into an empty field becomes "0.".
 */
package auth.u16gw.com.body.tribute.sub_page.charge

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils

import java.util.regex.Matcher
import java.util.regex.Pattern

class MoneyInputFilter(
    /**
     * 小数点后的位数
     */
    private val digits: Int = 2,
    private val maxInput: Double = MAX_VALUE.toDouble()

) :
    InputFilter {
    private val mPattern: Pattern = Pattern.compile("([0-9]|\\.)*")

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {

        val sourceText = source.toString()
        val destText = dest.toString()

        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            // An empty source means a deletion, which is allowed to go through.
            return ""
        }

        val matcher: Matcher = mPattern.matcher(sourceText)
        //已经存在一个小数点的情况下，不能输入小数点
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return ""
            } else {
                if (POINTER.contentEquals(source)) {
                    return ""
                }
                //小数点最多digits位
                if (dend - destText.indexOf(POINTER) > digits) {
                    return dest?.subSequence(dstart, dend) ?: ""
                }
            }
        } else {
            //没有输入小数点的情况下，只能输入小数点和数字
            if (!matcher.matches()) {
                return ""
            } else {
                if (POINTER.contentEquals(source) || ZERO.contentEquals(source)) {
                    if (TextUtils.isEmpty(destText)) {
                        // Typing "0" or "." first produces "0." so the amount always begins with a
                        // whole-number part.
                        return "0."
                    }
                }
            }
        }

        // The value is computed as if source were appended at the end of dest.
        val newValue = destText + sourceText
        // Text that does not parse as a number is rejected.
        var value = newValue.toDoubleOrNull() ?: return ""
        if (value > maxInput) {
            // When the value goes over maxInput, the input is rejected if dest already has a
            // point; otherwise the replaced range is kept.
            if (destText.indexOf(POINTER) >= 0) {
                return ""
            }
            return dest?.subSequence(dstart, dend) ?: ""
        }

        // 数值不大于0时，小数点后位数达到digits则不能继续输入
        val dLength = dend - destText.indexOf(POINTER)
        // Example: dest "0.0" plus "0" gives the value 0.0, and dLength is 3 - 1 = 2 >= 2, so it
        // is rejected. "0.05" passes because its value is above 0.
        if (value <= 0 && destText.contains(POINTER) && dLength >= digits) {
            return ""
        }

        return sourceText
    }

    companion object {
        private const val MAX_VALUE = Integer.MAX_VALUE
        private const val POINTER_LENGTH = 2
        private const val POINTER = "."
        private const val ZERO = "0"
    }
}
