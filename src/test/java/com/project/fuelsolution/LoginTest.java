/*
 * Checks the login flow against the stub server: the language choice, the phone screen, the OTP
 * screen with its countdown and retry, and what a successful login stores. OTPs are read from the
 * stub's sentOtp instead of being fixed, and messages are awaited as toasts because the answers
 * arrive asynchronously.
 */
package com.project.fuelsolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class LoginTest extends AppTestCase {

    /**
     * Reads a TextView's text by id.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void opensOnPhoneScreenShowingStoredLanguage() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With no stored language the selector shows English.
        assertEquals("ENGLISH", text(activity, R.id.text_lang));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof PhoneNoFragment);
    }

    /**
     * Opens the language dialog, picks the item at the given position and confirms, then idles the
     * looper so the screen can redraw in the new language.
     */
    private static void pickLanguage(ActivityController<LoginActivity> controller, int which) {
        controller.get().findViewById(R.id.text_lang).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, which, which);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedLanguageIsStoredAndShown() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        // Position 1 stores "hi" and redraws the welcome text and selector in Hindi.
        pickLanguage(controller, 1);
        assertEquals("hi", PreferenceManager.getDefaultSharedPreferences(context()).getString("pref_language", null));
        assertEquals("उपयोगकर्ता लॉगिन", text(controller.get(), R.id.welcomeTextView));
        assertEquals("हिन्दी", text(controller.get(), R.id.text_lang));

        // Position 0 restores the English text.
        pickLanguage(controller, 0);
        assertEquals("User Login", text(controller.get(), R.id.welcomeTextView));
    }

    @Test
    public void knownMobileOpensOtpScreen() {
        LoginActivity activity = requestOtp("9876543210");
        // The requested mobile is stored, and the language selector is hidden on the OTP screen.
        assertEquals("9876543210", prefs().getString("mobile", null));
        assertEquals(View.GONE, activity.findViewById(R.id.text_lang).getVisibility());
    }

    @Test
    public void emptyOrUnknownMobileStaysOnPhoneScreen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.loginButton).performClick();
        awaitToast(R.string.mobile_field_cannot_be_empty);

        type(activity, R.id.mobile, "5550001111");
        activity.findViewById(R.id.loginButton).performClick();
        // For an unknown mobile the server's own message is shown, and nothing is stored.
        awaitToast("Mobile number not registered");
        assertNull(prefs().getString("mobile", null));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof PhoneNoFragment);
    }

    @Test
    public void countdownEndsInRetryWhichSendsNewOtp() {
        LoginActivity activity = requestOtp("9876543210");
        String first = stub.sentOtp("9876543210");
        // The countdown runs for 60 seconds; idling 61 seconds lets it finish at 00:00 and show
        // retry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("00:00", text(activity, R.id.textViewTimerCount));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.retry).getVisibility());

        activity.findViewById(R.id.retry).performClick();
        await(() -> activity.findViewById(R.id.retry).getVisibility() == View.GONE);
        // Retry asks for a new OTP, so the stub's latest OTP differs from the first.
        assertNotEquals(first, stub.sentOtp("9876543210"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textViewTimerCount).getVisibility());
    }

    @Test
    public void rightOtpStoresUserAndOpensScanPage() {
        LoginActivity activity = logIn("9123456780");
        // A successful login stores the user's name as UPDATED_BY and the role.
        assertEquals("Anita Sharma", prefs().getString("UPDATED_BY", null));
        assertEquals("OWNER", prefs().getString("ROLE", null));
        awaitToast(R.string.otp_verification_successful);
        assertEquals(ScanPageActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void emptyOrWrongOtpIsRefused() {
        LoginActivity activity = requestOtp("9876543210");
        activity.findViewById(R.id.buttonVerifyOtp).performClick();
        awaitToast(R.string.fill_the_otp);

        // Picks whichever of the two values differs from the sent OTP, so the code is always
        // wrong.
        String wrong = stub.sentOtp("9876543210").equals("000000") ? "111111" : "000000";
        type(activity, R.id.editTextOtp, wrong);
        activity.findViewById(R.id.buttonVerifyOtp).performClick();
        awaitToast("Invalid OTP");
        // After a refused OTP no role is stored.
        assertNull(prefs().getString("ROLE", null));
    }

    @Test
    public void backClosesTheTask() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Back on the login screen finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
