package auth.u16gw.com.body.util.country_code

/**
 * One country of the dial-code picker: its dial code without "+", its ISO region code, and its
 * English and shown names. Equality uses only these four, so locales naming the same country
 * merge in a set.
 */
data class CountryCodingV2(
    val phoneCode: String,
    val code: String,
    val enName: String,
    val countryName: String
) {
    /**
     * The sort and group letter.
     */
    var firstLetter: String = ""

    /**
     * The current search text.
     */
    var keyWord: String = ""

    /**
     * Set on the first entry of each letter group.
     */
    var mLast: CountryCodingV2? = null

    /**
     * The dial code as shown and sent, e.g. "+86".
     */
    val onCode: String
        get() = "+$phoneCode"

    val onFirstLetter: String
        get() = firstLetter

    /**
     * The part of the shown name that matches the search text, as it is written in the name; null
     * when there is no search text or the name does not contain it.
     */
    val relatedKeyWord: Collection<String>?
        get() {
            if (keyWord.isEmpty()) return null
            val i = countryName.indexOf(keyWord, ignoreCase = true)
            return if (i < 0) null else listOf(countryName.substring(i, i + keyWord.length))
        }

    /**
     * The flag emoji: the ISO code's letters as regional indicator symbols, e.g. "CN" gives 🇨🇳.
     */
    val flagUnicode: String
        get() {
            if (code.length != 2 || !code.all { it in 'A'..'Z' }) return ""
            val sb = StringBuilder()
            code.forEach { sb.appendCodePoint(0x1F1E6 + (it - 'A')) }
            return sb.toString()
        }

    /**
     * An empty query matches everything; otherwise either name, the ISO code or the dial code
     * must contain it, ignoring case and a leading "+".
     */
    fun compared(query: String): Boolean {
        if (query.isEmpty()) return true
        val q = query.removePrefix("+")
        if (q.isEmpty()) return true
        return countryName.contains(q, ignoreCase = true) ||
                enName.contains(q, ignoreCase = true) ||
                code.contains(q, ignoreCase = true) ||
                phoneCode.contains(q)
    }
}
