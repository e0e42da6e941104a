package com.project.fuelsolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppTestCase {

    @Test
    public void opensOnPhoneScreenShowingStoredLanguage() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("ENGLISH", ((TextView) activity.findViewById(R.id.text_lang)).getText().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof PhoneNoFragment);
    }

    @Test
    public void knownMobileOpensOtpScreen() {
        LoginActivity activity = requestOtp("9876543210");
        assertEquals("9876543210", prefs().getString("mobile", null));
        assertEquals(View.GONE, activity.findViewById(R.id.text_lang).getVisibility());
    }
}
