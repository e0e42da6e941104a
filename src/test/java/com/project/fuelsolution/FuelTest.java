/*
 * Drives the fuel screen against the stub server. Each test logs in and chooses a vehicle through
 * AppTestCase, then checks toasts, the confirmation dialog, the menu for each role and navigation.
 * To find out what a post stored, the tests call the API directly and read the stub's answers
 * instead of the screen.
 */
package com.project.fuelsolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.project.fuelsolution.Network.Api;
import com.project.fuelsolution.Network.ApiClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import okhttp3.OkHttpClient;

public class FuelTest extends AppTestCase {

    /**
     * Uses the same base URL as the app, so these calls read what the stub holds after the screen
     * posts.
     */
    private static Api api() {
        return ApiClient.getRetrofitClient_with_out_header().create(Api.class);
    }

    /** Types the quantity, taps Submit and answers the confirmation with the given button. */
    private static void submit(FuelActivity activity, String quantity, int button) {
        type(activity, R.id.edit_quantity, quantity);
        activity.findViewById(R.id.btn_submit).performClick();
        // The latest dialog is the confirmation opened by Submit; its first message line must
        // carry the typed quantity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Quantity (litres): " + quantity, ((TextView) dialog.findViewById(R.id.dialogMessagePart1)).getText().toString());
        dialog.findViewById(button).performClick();
    }

    @Test
    public void showsChosenVehicleAndWhatCannotBeGathered() {
        FuelActivity activity = openFuel("9876543210", "AB12").get();
        assertEquals("AB12", ((TextView) activity.findViewById(R.id.tv_vehicle_number)).getText().toString());
        // For this vehicle the stub has no previous mileage and no refuel, so both of those
        // requests show their toasts.
        awaitToast(R.string.previous_mileage_not_found);
        awaitToast(R.string.latest_data_fuel_refill_not_found);

        // The stub has no usable latest device data for this vehicle, so the first request fails.
        Robolectric.buildActivity(FuelActivity.class, chooseVehicle("DL01X9")).setup();
        awaitToast(R.string.device_not_active);
    }

    @Test
    public void missingOdometerAndPlaceAreShown() throws IOException {
        // Removes the odometer pair from the stub data and renames the "places" key, so the device
        // answer has no odometer and the place lookup finds nothing.
        restartStubWith("\"odometer\": 10560.0, ", "", "\"places\"", "\"unnamed\"");
        openFuel("9876543210", "AB12");
        awaitToast(R.string.odometer_value_not_fetched);
        awaitToast(R.string.location_of_vehicle_not_found);
    }

    @Test
    public void confirmedRefuelIsStored() throws IOException {
        FuelActivity activity = openFuel("9876543210", "AB12").get();
        // The gathers answer on OkHttp's threads: wait until none runs and the screen has used every answer.
        OkHttpClient client = (OkHttpClient) ApiClient.getRetrofitClient_with_out_header().callFactory();
        // Posting before every request has been answered and handled would send null fields.
        await(() -> client.dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        submit(activity, "40", R.id.positiveButton);
        awaitToast(R.string.submission_successful);
        assertEquals("", ((TextView) activity.findViewById(R.id.edit_quantity)).getText().toString());
        // The refuel just posted becomes vehicle 12's last refuel, carrying the logged-in user's
        // name.
        assertEquals("Ravi Kumar", new Gson().toJsonTree(api().LAST_FUEL_CALL(12).execute().body()).getAsJsonObject().get("updatedBy").getAsString());
        // After one refuel the stub still has no previous mileage for vehicle 12; the second
        // refuel is awaited until it has one.
        assertFalse(api().PREV_MILEAGE_CALL(12).execute().isSuccessful());

        submit(activity, "20", R.id.positiveButton);
        await(() -> {
            try {
                return api().PREV_MILEAGE_CALL(12).execute().isSuccessful();
            } catch (IOException e) {
                return false;
            }
        });
    }

    @Test
    public void emptyQuantityOrNoPostsNothing() throws IOException {
        FuelActivity activity = openFuel("9876543210", "AB12").get();
        activity.findViewById(R.id.btn_submit).performClick();
        // An empty quantity only shows a toast and opens no dialog.
        awaitToast(R.string.quantity_empty);

        submit(activity, "40", R.id.negativeButton);
        // Lets any post that was wrongly started run, so the 404 proves that no refuel was stored.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(404, api().LAST_FUEL_CALL(12).execute().code());
    }

    @Test
    public void refusedOrFailedPostShowsMessage() {
        FuelActivity activity = openFuel("9876543210", "AB12").get();
        // The stub refuses a quantity of 0 with an error answer.
        submit(activity, "0", R.id.positiveButton);
        awaitToast(R.string.submission_failed);

        // With the server stopped the post cannot connect and the failure path runs.
        stub.stop();
        submit(activity, "40", R.id.positiveButton);
        awaitToast(R.string.data_save_error);
    }

    @Test
    public void menuEntriesFollowRole() {
        FuelActivity driver = openFuel("9876543210", "AB12").get();
        View menu = menu(driver);
        // The driver's menu hides both reports but keeps logout.
        assertEquals(View.GONE, menu.findViewById(R.id.action_ignition_report).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.action_overspeed_report).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.action_logout).getVisibility());

        // This mobile logs in as an owner, so the report entries become visible.
        logIn("9123456780");
        FuelActivity owner = Robolectric.buildActivity(FuelActivity.class).setup().get();
        menu = menu(owner);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.action_overspeed_report).getVisibility());
        // Each report entry opens a screen with its own reportType extra.
        menu.findViewById(R.id.action_ignition_report).performClick();
        assertEquals("ignition", nextStarted(owner).getStringExtra("reportType"));
        menu(owner).findViewById(R.id.action_overspeed_report).performClick();
        assertEquals("overspeed", nextStarted(owner).getStringExtra("reportType"));
    }

    @Test
    public void logoutOpensLoginAndCloses() {
        FuelActivity activity = openFuel("9876543210", "AB12").get();
        menu(activity).findViewById(R.id.action_logout).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // Logout opens the login screen and also finishes the fuel screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAndScanIconOpenScanPage() {
        FuelActivity activity = openFuel("9876543210", "AB12").get();
        activity.findViewById(R.id.backImageView).performClick();
        assertEquals(ScanPageActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The scan icon still opens the scan page after the back arrow has finished the activity.
        activity.findViewById(R.id.back_scan).performClick();
        assertEquals(ScanPageActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
