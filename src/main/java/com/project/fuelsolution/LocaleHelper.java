package com.project.fuelsolution;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Applies the language stored under the same key as LanguageHelper to a context's configuration.
 */
public class LocaleHelper {

    private static final String PREF_LANGUAGE = "pref_language";

    /**
     * Returns a context in the stored language, or in the device language when none is stored.
     */
    public static Context onAttach(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String lang = prefs.getString(PREF_LANGUAGE, Locale.getDefault().getLanguage());
        return updateResources(context, lang);
    }

    /**
     * Stores the language code and returns a context in that language.
     */
    public static Context setLocale(Context context, String language) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(PREF_LANGUAGE, language);
        editor.apply();
        return updateResources(context, language);
    }

    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
