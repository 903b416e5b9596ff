package auth.u16gw.com.body.util

import auth.u16gw.com.base.apply.JPlayPreference
import auth.u16gw.com.body.util.country_code.CountryCodingV2
import auth.u16gw.com.body.util.country_code.CountryUtils

import java.util.Locale

object JPlayUtil {

    /**
     * Preference key of the last crash report, in the store of the game's key.
     */
    private const val CRASH_INFO = "clashInfo"

    /**
     * Stores the crash report until it has been sent; "" clears it.
     */
    @JvmStatic
    fun saveCrash(content: String) {
        JPlayPreference.getInstance().addCustomAppProfile(CRASH_INFO, content)
    }

    /**
     * The stored crash report, or "" when there is none.
     */
    @JvmStatic
    fun getCrashInfo(): String? = JPlayPreference.getInstance().getCustomAppProfile(CRASH_INFO)

    /**
     * The dial code of the device's region, or China's when the region has none.
     */
    @JvmStatic
    fun createCurrentCountryCode(): CountryCodingV2 {
        val locale = Locale.getDefault()
        val phoneCode = CountryUtils.getCountryCodeByLanguage(locale)
        return if (phoneCode.isNullOrEmpty()) {
            CountryCodingV2(
                "86", Locale.CHINA.country,
                Locale.CHINA.getDisplayCountry(Locale.US), Locale.CHINA.displayCountry
            )
        } else {
            CountryCodingV2(phoneCode, locale.country, locale.getDisplayCountry(Locale.US), locale.displayCountry)
        }
    }
}
