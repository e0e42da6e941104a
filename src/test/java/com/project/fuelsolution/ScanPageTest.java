package com.project.fuelsolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.project.fuelsolution.Network.ApiClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

public class ScanPageTest extends AppTestCase {

    private static ScanPageActivity open() {
        return Robolectric.buildActivity(ScanPageActivity.class).setup().get();
    }

    /** Hands the scanner a QR code decoded by zxing, as its decoder thread does with a camera frame. */
    private static void scan(ScanPageActivity activity, String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                pixels[y * 200 + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        BinaryBitmap frame = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(200, 200, pixels)));
        BarcodeResult result = new BarcodeResult(new QRCodeReader().decode(frame), null);

        Object barcodeView = ((DecoratedBarcodeView) activity.findViewById(R.id.scanner_view)).getBarcodeView();
        Field field = barcodeView.getClass().getDeclaredField("resultHandler");
        field.setAccessible(true);
        Handler handler = (Handler) field.get(barcodeView);
        handler.obtainMessage(com.google.zxing.client.android.R.id.zxing_decode_succeeded, result).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void greetsLoggedInUser() {
        logIn("9876543210");
        assertEquals("Welcome Ravi Kumar", ((TextView) open().findViewById(R.id.welcomeTextView)).getText().toString());
    }

    @Test
    public void typedNumberChoosesVehicle() {
        assertEquals(FuelActivity.class.getName(), chooseVehicle("ab12").getComponent().getClassName());
        assertEquals("AB12", prefs().getString("VEHICLE_NUMBER", null));
        assertEquals(12, prefs().getInt("ID", -1));

        ScanPageActivity activity = open();
        await(() -> {
            type(activity, R.id.edit_vehicle, "ZZ99");
            activity.findViewById(R.id.loginButton).performClick();
            return ShadowToast.showedToast(activity.getString(R.string.vehicle_not_found));
        });
        assertNull(nextStarted(activity));
    }

    @Test
    public void scannedCodeChoosesVehicle() throws Exception {
        ScanPageActivity activity = open();
        scan(activity, "{\"id\":7,\"vehicleNumber\":\"WB20C1234\"}");
        assertEquals("WB20C1234", prefs().getString("VEHICLE_NUMBER", null));
        assertEquals(7, prefs().getInt("ID", -1));
        awaitToast(R.string.vehicle_details_matched);
        assertEquals(FuelActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void scannedCodeWithoutIdStoresNothing() throws Exception {
        ScanPageActivity activity = open();
        scan(activity, "{\"vehicleNumber\":\"WB20C1234\"}");
        awaitToast(R.string.vehicle_number_not_found_in_qr_code);
        assertFalse(prefs().contains("ID"));
        assertNull(nextStarted(activity));

        // One tap on the camera view scans again.
        activity.findViewById(R.id.scanner_view).performClick();
        scan(activity, "{\"id\":7,\"vehicleNumber\":\"WB20C1234\"}");
        assertEquals(7, prefs().getInt("ID", -1));
    }

    private static ScanPageActivity answerCameraRequest(int grant) {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ScanPageActivity activity = open();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{grant});
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void refusedCameraShowsMessage() {
        answerCameraRequest(PackageManager.PERMISSION_DENIED);
        awaitToast(R.string.camera_permission_denied);
    }

    @Test
    public void grantedCameraScans() throws Exception {
        ScanPageActivity activity = answerCameraRequest(PackageManager.PERMISSION_GRANTED);
        assertFalse(ShadowToast.showedToast(activity.getString(R.string.camera_permission_denied)));
        scan(activity, "{\"id\":12,\"vehicleNumber\":\"AB12\"}");
        assertEquals(12, prefs().getInt("ID", -1));
    }

    @Test
    public void flashToggleSwitchesTorch() {
        ScanPageActivity activity = open();
        List<String> torch = new ArrayList<>();
        ((DecoratedBarcodeView) activity.findViewById(R.id.scanner_view)).setTorchListener(new DecoratedBarcodeView.TorchListener() {
            @Override
            public void onTorchOn() {
                torch.add("on");
            }

            @Override
            public void onTorchOff() {
                torch.add("off");
            }
        });
        activity.findViewById(R.id.toggleFlashButton).performClick();
        activity.findViewById(R.id.toggleFlashButton).performClick();
        assertEquals(List.of("on", "off"), torch);
    }

    @Test
    public void missingVehicleListShowsWhy() throws Exception {
        restartStubWith("\"vehicles\": [", "\"vehicles\": \"none\", \"unused\": [");
        open();
        await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("Internal error"));

        stub.stop();
        open();
        awaitToast(R.string.network_error);
    }

    /** Opens the scan page and leaves it while a server held here keeps the vehicle list's answer back. */
    private static void leaveBeforeVehicleListArrives(String answer) throws IOException {
        try (ServerSocket server = new ServerSocket(PORT)) {
            server.setSoTimeout(10_000);
            Robolectric.buildActivity(ScanPageActivity.class).setup().pause().stop().destroy();
            try (Socket socket = server.accept()) {
                BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                while (!request.readLine().isEmpty()) {
                    continue;
                }
                socket.getOutputStream().write(answer.getBytes(StandardCharsets.UTF_8));
            }
        }
        OkHttpClient client = (OkHttpClient) ApiClient.getRetrofitClient_with_out_header().callFactory();
        await(() -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void leavingBeforeVehicleListArrivesShowsNothing() throws Exception {
        stub.stop();
        leaveBeforeVehicleListArrives("HTTP/1.1 500 Internal Server Error\r\nContent-Length: 2\r\nConnection: close\r\n\r\n{}");
        leaveBeforeVehicleListArrives("");
        assertNull(ShadowToast.getLatestToast());
    }
}
