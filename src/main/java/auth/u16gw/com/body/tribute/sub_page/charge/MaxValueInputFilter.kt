package auth.u16gw.com.body.tribute.sub_page.charge

import android.text.InputFilter
import android.text.Spanned

/**
 * Accepts only the digits 0-9, and no text whose value would go above maxValue. Returning ""
 * rejects the typed text; null keeps it.
 */
class MaxValueInputFilter(private val maxValue: Int) : InputFilter {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val input = source?.subSequence(start, end)?.toString() ?: ""
        // Deletions arrive as an empty source and are let through.
        if (input.isEmpty()) return null
        if (input.any { it !in '0'..'9' }) return ""
        // The value is checked with the typed text in its place.
        val destText = dest?.toString() ?: ""
        val newText = destText.substring(0, dstart) + input + destText.substring(dend)
        val value = newText.toBigInteger()
        return if (value > maxValue.toBigInteger()) "" else null
    }
}
