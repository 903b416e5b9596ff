package auth.u16gw.com.body.util.country_code

import auth.u16gw.com.R
import auth.u16gw.com.base.global.SevenWAppGlobals

import java.util.Locale

/**
 * Dial codes by ISO region, from R.array.CountryCodes, whose entries read "dial code,ISO code",
 * e.g. "86,CN".
 */
object CountryUtils {

    private val mDialCodes: Map<String, String> by lazy {
        SevenWAppGlobals.getContext().resources.getStringArray(R.array.CountryCodes).associate {
            val parts = it.split(",")
            parts[1].trim() to parts[0].trim()
        }
    }

    /**
     * The dial code of the locale's region without "+", e.g. "86" for zh_CN; null when the locale
     * names no region or the table lacks it.
     */
    @JvmStatic
    fun getCountryCodeByLanguage(locale: Locale): String? = mDialCodes[locale.country]
}
