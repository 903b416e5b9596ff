package auth.u16gw.com.body.util

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType

/**
 * Latin letters for a name, so names in any script sort and group by letter.
 */
object PinyinConverter {

    private val mFormat = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.UPPERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
    }

    /**
     * Each Chinese character becomes its first pinyin reading and every other character its upper
     * case, e.g. "中国" gives "ZHONGGUO" and "Japan" gives "JAPAN". Never empty: an empty name
     * gives "#".
     */
    @JvmStatic
    fun onConverter(s: String): String {
        val sb = StringBuilder()
        for (c in s) {
            val readings = PinyinHelper.toHanyuPinyinStringArray(c, mFormat)
            if (readings.isNullOrEmpty()) sb.append(c.uppercaseChar()) else sb.append(readings[0])
        }
        return if (sb.isEmpty()) "#" else sb.toString()
    }
}
