/*
 * Derives the country, language and combined locale codes for the device. The country prefers a
 * value in `AppConfig.tempValue`, then a stored device value, then the resource configuration
 * locale, then the JVM default locale. The language comes from the SDK context's configuration,
 * falling back to the default locale. The combined code reuses both lookups.
 */
package app.util3;

import android.content.Context;
import android.text.TextUtils;

import account.store.AppConfig;
import account.store.PrefsStore;

import common.text.StrUtils;

import sdk.manager.SdkManager;

import java.util.Locale;

public class LocaleUtils {

    public static String[] codes = {"", "", "", "", "", "", "", "", "", ""};

    /**
     * get user's device location country code
     *
     * @return country code
     */
    public static String getCountryCode(Context context) {
        // The source is chosen as `AppConfig.tempValue` when it is non-empty, and otherwise the
        // stored "country_code". Only when that chosen value is also empty does the method fall
        // back to the locale. The ternary is evaluated again on return.
        if (TextUtils.isEmpty(TextUtils.isEmpty(AppConfig.tempValue) ? PrefsStore.getDeviceValue("country_code") : AppConfig.tempValue)) {
            return getCountryFromResources(context);
        } else
            return TextUtils.isEmpty(AppConfig.tempValue) ? PrefsStore.getDeviceValue("country_code") : AppConfig.tempValue;
    }

    public static String getCountryFromResources(Context context) {
        String country = context.getResources().getConfiguration().locale.getCountry();
        // An empty configuration country falls back to the JVM default locale's country.
        if (TextUtils.isEmpty(country)) country = Locale.getDefault().getCountry();
        return country;
    }

    /**
     * process LanguageCode for locale.getLanguage().
     */
    public static String getLanguageCode() {
        // Needs `SdkManager` to hold a context already, since `getResources` is called on it
        // directly.
        Context context = SdkManager.getInstance().getContext();
        String language = context.getResources().getConfiguration().locale.getLanguage();

        if (TextUtils.isEmpty(language)) language = Locale.getDefault().getLanguage();
        if (TextUtils.isEmpty(language)) language = "";
        if ("".equals(language)) {
            language = "";
        } else if ("".equals(language)) {
            language = "";
        }

        StrUtils.logConcat("LanguageCode  = ", language, "LanguageUtils");
        return language;
    }

    /**
     * Locale.getLanguage() + Locale.getCountry()  Returns a language or locale code
     */
    public static String getLocaleCode() {
        // The language code is fetched twice and the country once. A hyphen and the resource
        // country are appended only when both comparisons below hold; otherwise the bare language
        // code is returned.
        Context context = SdkManager.getInstance().getContext();
        String languageCode = getLanguageCode();
        String languageCode2 = getLanguageCode();
        String countryCode = getCountryFromResources(context);

        boolean condition1 = languageCode2.equalsIgnoreCase("");
        boolean condition2 = "".equals(countryCode) || "".equals(countryCode);

        if (condition1 && condition2) {
            languageCode = languageCode + "-" + getCountryFromResources(context);
        }

        return languageCode;
    }
}
