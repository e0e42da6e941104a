/*
 * Hosts the login flow. The phone-number step and then the OTP step are swapped into one frame,
 * and the language label is wired through LanguageHelper. The base context is passed through
 * LocaleHelper.onAttach before the activity is created. PhoneNoFragment calls displayOTPFragment
 * after a code is sent.
 */
package com.project.fuelsolution;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class LoginActivity extends AppCompatActivity {
    int lang_selected;
    Resources resources;
    TextView dialog_language;
    Context context;
    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so the layout and strings below resolve through
        // the wrapped context.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        dialog_language = findViewById(R.id.text_lang);

            // Runs on every onCreate, including a recreate after a language change, so the flow
            // restarts at phone entry.
            displayPhoneNoFragment();
            LanguageHelper.setLanguage(this,dialog_language);

    }
    public void displayPhoneNoFragment() {
        PhoneNoFragment fragment = new PhoneNoFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frameLayout, fragment);
        fragmentTransaction.commit();
    }

    public void displayOTPFragment() {
        OtpFragment fragment = new OtpFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frameLayout, fragment);
        fragmentTransaction.commit();
        // Hiding the label once the OTP step shows means the language dialog, whose OK recreates
        // the activity, can no longer be opened.
        dialog_language.setVisibility(View.GONE);
    }


    @Override
    public void onBackPressed() {
            // No fragment transaction here is added to the back stack. finishAffinity closes this
            // activity and the ones below it in the task, so back leaves the login flow instead of
            // stepping between fragments.
            finishAffinity();

    }

}
