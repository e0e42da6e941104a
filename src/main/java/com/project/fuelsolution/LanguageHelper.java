/*
 * Shows the saved app language on a TextView and lets the user change it through a dialog. The
 * code is read from the default shared preferences under one key; on first run it is seeded from
 * the device locale. A tap opens a single-choice dialog. OK saves the chosen code, passes it to
 * LocaleHelper.setLocale and recreates the activity. The one-element index array is shared by the
 * initial switch and both dialog listeners, and it indexes the label array built on each tap.
 */
package com.project.fuelsolution;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class LanguageHelper {

    /**
     * Key used both for the read in setLanguage and the write in saveLanguagePreference, so the
     * two must stay the same.
     */
    private static final String PREF_LANGUAGE = "pref_language";

    public static void setLanguage(Context context, TextView dialog_language) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The empty-string default marks that no language has been stored yet.
        String lang = prefs.getString(PREF_LANGUAGE, "");
        // A one-element array lets the anonymous listeners below change the selected index, which
        // a plain local int could not do.
        int[] lang_selected = {0};

        if (lang.isEmpty()) {
            // Any device language is stored as it is. For example "fr" is saved as "fr", then
            // falls to the default case and shows ENGLISH at index 0.
            lang = Locale.getDefault().getLanguage();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(PREF_LANGUAGE, lang);
            editor.apply();
        }

        // Indices 0, 1 and 2 set here must match the label order in the Language array built in
        // the click listener.
        switch (lang) {
            case "hi":
                dialog_language.setText("हिन्दी");
                lang_selected[0] = 1;
                break;
            case "bn":
                dialog_language.setText("বাংলা");
                lang_selected[0] = 2;
                break;
            case "en":
            default:
                dialog_language.setText("ENGLISH");
                lang_selected[0] = 0;
                break;
        }

        dialog_language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Label order is the dialog row order, and lang_selected indexes into it.
                final String[] Language = new String[]{"ENGLISH", "हिन्दी", "বাংলা"};

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Select a Language")
                        .setSingleChoiceItems(Language, lang_selected[0], new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Tapping a row only moves the shared index. Nothing is shown or
                                // saved until OK, and the moved index carries into the next
                                // opening of the dialog.
                                lang_selected[0] = which;
                            }
                        })
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String selectedLanguage = Language[lang_selected[0]];
                                dialog_language.setText(selectedLanguage);
                                // Turns the shown label back into a code through getLanguageCode,
                                // which falls back to "en" for unknown labels.
                                String language_code = getLanguageCode(selectedLanguage);
                                saveLanguagePreference(context, language_code);
                                setLocaleAndRefresh((AppCompatActivity) context, language_code);
                                dialog.dismiss();
                            }
                        });
                builder.show();
            }
        });
    }

    private static void setLocaleAndRefresh(AppCompatActivity activity, String languageCode) {
        LocaleHelper.setLocale(activity, languageCode);
        // recreate destroys and rebuilds the activity, so its attachBaseContext runs again with
        // the new setting.
        activity.recreate();
    }

    /**
     * Reverse of the switch in setLanguage: each dialog label maps to its code, and anything else
     * maps to "en".
     */
    private static String getLanguageCode(String selectedLanguage) {
        switch (selectedLanguage) {
            case "ENGLISH":
                return "en";
            case "हिन्दी":
                return "hi";
            case "বাংলা":
                return "bn";
            default:
                return "en"; // Default to English
        }
    }

    private static void saveLanguagePreference(Context context, String languageCode) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREF_LANGUAGE, languageCode);
        editor.apply();
    }
}
