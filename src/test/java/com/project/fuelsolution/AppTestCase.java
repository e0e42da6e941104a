package com.project.fuelsolution;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stub.StubServer;

/**
 * Runs each test against a fresh stub server and logs in and chooses a vehicle through the app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    static final Path DATA = Paths.get(System.getProperty("stub.data", "stubs/data.json"));
    static final int PORT = port();

    protected StubServer stub;

    private static int port() {
        // One port for the whole run: ApiClient keeps the first address it is given.
        if (System.getProperty("fuelsolution.baseUrl") == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                System.setProperty("fuelsolution.baseUrl", "http://127.0.0.1:" + socket.getLocalPort() + "/FuelSolution/");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return Integer.parseInt(System.getProperty("fuelsolution.baseUrl").replaceAll(".*:(\\d+)/.*", "$1"));
    }

    @Before
    public void startStub() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        stub = new StubServer(PORT, DATA).start();
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    /** Restarts the stub server with data made from the data file by replacing text, pair by pair. */
    protected void restartStubWith(String... replacements) throws IOException {
        stub.stop();
        String text = Files.readString(DATA);
        for (int i = 0; i < replacements.length; i += 2) {
            text = text.replace(replacements[i], replacements[i + 1]);
        }
        Path data = Files.createTempFile("data", ".json");
        data.toFile().deleteOnExit();
        Files.writeString(data, text);
        stub = new StubServer(PORT, data).start();
    }

    /** Runs the main looper until the condition holds, as the server's answers arrive. */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static void awaitToast(int stringId) {
        awaitToast(context().getString(stringId));
    }

    static void awaitToast(String text) {
        await(() -> ShadowToast.showedToast(text));
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return context().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Asks for an OTP for the mobile on the login screen and awaits the OTP screen. */
    static LoginActivity requestOtp(String mobile) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.mobile, mobile);
        activity.findViewById(R.id.loginButton).performClick();
        await(() -> activity.findViewById(R.id.buttonVerifyOtp) != null);
        return activity;
    }

    /** Logs in through the login screens with the OTP the server sent. */
    protected LoginActivity logIn(String mobile) {
        prefs().edit().remove("ROLE").commit();
        LoginActivity activity = requestOtp(mobile);
        type(activity, R.id.editTextOtp, stub.sentOtp(mobile));
        activity.findViewById(R.id.buttonVerifyOtp).performClick();
        await(() -> prefs().contains("ROLE"));
        return activity;
    }

    /** Types the vehicle number on the scan page and taps the arrow until FuelActivity opens. */
    static Intent chooseVehicle(String number) {
        ScanPageActivity activity = Robolectric.buildActivity(ScanPageActivity.class).setup().get();
        // Started activities are listed app-wide: drop those started before this page.
        while (nextStarted(activity) != null) {
            continue;
        }
        Intent[] started = new Intent[1];
        await(() -> {
            type(activity, R.id.edit_vehicle, number);
            activity.findViewById(R.id.loginButton).performClick();
            started[0] = nextStarted(activity);
            return started[0] != null;
        });
        return started[0];
    }

    /** Opens the fuel screen's three-dot menu. */
    static View menu(FuelActivity activity) {
        activity.findViewById(R.id.threeDots).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Logs in, chooses the vehicle and opens the fuel screen. */
    protected ActivityController<FuelActivity> openFuel(String mobile, String number) {
        logIn(mobile);
        return Robolectric.buildActivity(FuelActivity.class, chooseVehicle(number)).setup();
    }
}
