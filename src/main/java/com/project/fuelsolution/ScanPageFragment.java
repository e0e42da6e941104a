/*
 * Identifies a vehicle either from a scanned QR code or from a typed number checked against a
 * vehicle list fetched once from the server. Either path stores the vehicle number and integer ID
 * under VEHICLE_NUMBER and ID in the "MyPrefs" preferences and then starts FuelActivity. The
 * camera runs in single-decode mode, guarded by one isScanning flag that resume, pause, taps and
 * the permission result all go through. The list request starts when the view is created, and
 * until it succeeds, typed numbers are reported as not found.
 */
package com.project.fuelsolution;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.project.fuelsolution.Model.GetVehicles.GetVehicles;
import com.project.fuelsolution.Network.Api;
import com.project.fuelsolution.Network.ApiClient;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScanPageFragment extends Fragment {
    private DecoratedBarcodeView barcodeView;
    private ToggleButton toggleSwitch;
    private boolean isFlashlightOn = false;
    private ImageView submitButton;
    private EditText vehicleNumberEditText;
    private TextView userName;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private String updatedBy;
    private Api api;
    private List<GetVehicles> vehiclesList;
    /**
     * Tracks whether the camera is decoding, so repeated start or stop requests from lifecycle,
     * taps and permission callbacks neither resume nor pause the view twice.
     */
    private boolean isScanning = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_scan_page, container, false);
        // initUI must run first because the calls after it use the views and the editor it
        // assigns.
        initUI(v);
        checkCameraPermission();
        getVehicles();
        setupListeners();
        return v;
    }

    private void initUI(View v) {
        // The same preferences file supplies the greeting name here and receives the chosen
        // vehicle later, through the single editor kept in a field.
        preferences = requireContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        editor = preferences.edit();

        barcodeView = v.findViewById(R.id.scanner_view);
        vehicleNumberEditText = v.findViewById(R.id.edit_vehicle);
        toggleSwitch = v.findViewById(R.id.toggleFlashButton);
        submitButton = v.findViewById(R.id.loginButton);
        userName = v.findViewById(R.id.welcomeTextView);

        // An unset name falls back to "", so the greeting becomes the welcome text followed by a
        // space.
        updatedBy = preferences.getString("UPDATED_BY", "");
        userName.setText(getString(R.string.welcome) + " " + updatedBy);
        barcodeView.setStatusText("");
    }

    private void checkCameraPermission() {
        // Without permission, scanning waits for onRequestPermissionsResult with request code 1.
        // With permission, scanning starts at once, and the flag turns the later onResume start
        // into a no-op.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            startScanning();
        }
    }

    private void setupListeners() {
        // Tapping the camera view toggles scanning, which is how a new decode begins after one
        // result has been handled.
        barcodeView.setOnClickListener(v -> {
            if (isScanning) {
                stopScanning();
            } else {
                startScanning();
            }
        });

        toggleSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                barcodeView.setTorchOn();
            } else {
                barcodeView.setTorchOff();
            }
        });

        submitButton.setOnClickListener(v -> validateAndSubmitVehicleNumber());
    }

    private void startScanning() {
        // The guard keeps a second decodeSingle callback from being registered while one is still
        // pending.
        if (!isScanning) {
            isScanning = true;
            barcodeView.resume();
            // decodeSingle delivers one result. Scanning then stops, so a tap on the camera view
            // starts it again after a code that opens no screen.
            barcodeView.decodeSingle(new BarcodeCallback() {
                @Override
                public void barcodeResult(BarcodeResult result) {
                    // Pausing before handling keeps the camera from running behind FuelActivity or
                    // behind a toast for a bad code.
                    stopScanning();
                    handleBarcodeResult(result);
                }

                @Override
                public void possibleResultPoints(List<ResultPoint> resultPoints) {
                }
            });
        }
    }

    private void stopScanning() {
        if (isScanning) {
            isScanning = false;
            barcodeView.pause();
        }
    }

    private void handleBarcodeResult(BarcodeResult result) {
        BarcodeFormat format = result.getBarcodeFormat();
        String qrCodeData = result.getText();

        // Only QR_CODE leads anywhere; a one-dimensional barcode ends the scan with no message to
        // the user.
        switch (format) {
            case QR_CODE:
                handleQRCodeResult(qrCodeData);
                break;
            default:
                // Other formats are only logged
                Log.d("BarcodeFormat", "Unsupported barcode format: " + format);
                break;
        }
    }

    private void handleQRCodeResult(String qrCodeData) {
        Log.d("QRCodeData", "Raw QR Code Data: " + qrCodeData);
        // Both extractors search the raw text, so the code works on JSON-like text without a JSON
        // parser; see extractVehicleNumber and extractId for the exact matching.
        String vehicleNumber = extractVehicleNumber(qrCodeData);
        String idString = extractId(qrCodeData);

        // Check if both vehicle number and ID are present
        if (vehicleNumber != null && idString != null) {
            try {
                // A quoted or non-numeric ID throws here, so nothing is stored and no screen opens.
                int id = Integer.parseInt(idString);
                Log.d("VehicleNumber", "Extracted Vehicle Number: " + vehicleNumber);
                Log.d("ID", "Extracted ID: " + id);

                // Store the vehicle number and ID in SharedPreferences
                editor.putString("VEHICLE_NUMBER", vehicleNumber);
                editor.putInt("ID", id);
                editor.apply();
                Toast.makeText(requireContext(), getString(R.string.vehicle_details_matched), Toast.LENGTH_SHORT).show();
                startActivity(new Intent(requireContext(), FuelActivity.class));
            } catch (NumberFormatException e) {
                // The ID is not a valid integer
                e.printStackTrace();
                Toast.makeText(requireContext(), getString(R.string.id_not_found_in_qr_code), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Display a message indicating the missing information
            String missingInfoMessage = (vehicleNumber == null) ? getString(R.string.vehicle_number_not_found_in_qr_code) : getString(R.string.id_not_found_in_qr_code);
            Toast.makeText(requireContext(), missingInfoMessage, Toast.LENGTH_SHORT).show();
        }
    }

    private void validateAndSubmitVehicleNumber() {
        // Both sides are upper-cased, so "ab12cd" matches a server entry "AB12CD". No trimming is
        // done, so a trailing space prevents a match. The first matching entry in server order is
        // used.
        String enteredVeh_NUM = vehicleNumberEditText.getText().toString().toUpperCase();
        boolean vehicleFoundInApi = false;

        // The vehicle list is only available once the API call has succeeded
        if (vehiclesList != null) {
            for (GetVehicles vehicle : vehiclesList) {
                String vehicleNumberFromApi = vehicle.getVehicleNumber().toUpperCase();
                if (vehicleNumberFromApi.equals(enteredVeh_NUM)) {
                    int id = vehicle.getId();
                    String deviceImei = vehicle.getDeviceImei();
                    Log.d("Response_checked", "Match found for Vehicle Number: " + enteredVeh_NUM);
                    Log.d("Response_checked", "Vehicle ID: " + id);
                    Log.d("Response_checked", "IMEI: " + deviceImei);

                    // Save vehicle number to SharedPreferences in uppercase
                    editor.putString("VEHICLE_NUMBER", vehicleNumberFromApi);
                    editor.putInt("ID", id);
                    editor.apply();
                    // Clears the field so the number is not still there when the user returns to
                    // this screen.
                    vehicleNumberEditText.setText(null);
                    startActivity(new Intent(requireContext(), FuelActivity.class));
                    vehicleFoundInApi = true;
                    break;
                }
            }
        }

        if (!vehicleFoundInApi) {
            Toast.makeText(requireContext(), getString(R.string.vehicle_not_found), Toast.LENGTH_SHORT).show();
        }
    }

    private void getVehicles() {
        // Uses the client without a header, so this request goes out before any login token is
        // attached.
        api = ApiClient.getRetrofitClient_with_out_header().create(Api.class);
        Call<List<GetVehicles>> call = api.GET_VEHICLES();

        call.enqueue(new Callback<List<GetVehicles>>() {
            @Override
            public void onResponse(Call<List<GetVehicles>> call, Response<List<GetVehicles>> response) {
                // Nothing is shown once the user has left this screen.
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    // Assigned on the main thread inside the Retrofit callback, the same thread on
                    // which validateAndSubmitVehicleNumber reads it.
                    vehiclesList = response.body();
                    setupVehicleNumberEditTextWatcher();
                } else {
                    handleApiError(response);
                }
            }

            @Override
            public void onFailure(Call<List<GetVehicles>> call, Throwable t) {
                // Handle network failure, unless the user has left this screen
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(), getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setupVehicleNumberEditTextWatcher() {
        vehicleNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    /**
     * Shows the raw server error body as the toast text. It falls back to the fixed message when
     * there is no body or reading it fails.
     */
    private void handleApiError(Response<?> response) {
        String errorMessage;
        if (response.errorBody() != null) {
            try {
                errorMessage = response.errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
                errorMessage = "Failed to fetch data";
            }
        } else {
            errorMessage = "Failed to fetch data";
        }
        Log.d("Response", "Raw Error Response: " + response.raw().toString());
        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    private String extractVehicleNumber(String qrCodeData) {
        // Returns the text between "vehicleNumber":" and the next quote, but only when an "id":
        // key also exists; for example {"vehicleNumber":"AB12","id":42} gives "AB12". A value
        // written without quotes is not found.
        int vehicleNumberIndex = qrCodeData.indexOf("\"vehicleNumber\":\"");
        int idIndex = qrCodeData.indexOf("\"id\":");

        if (vehicleNumberIndex != -1 && idIndex != -1) {
            int startIndex = vehicleNumberIndex + "\"vehicleNumber\":\"".length();
            int endIndex = qrCodeData.indexOf("\"", startIndex);
            if (endIndex != -1) {
                return qrCodeData.substring(startIndex, endIndex);
            }
        }
        return null;
    }

    private String extractId(String qrCodeData) {
        // Takes the text after the first colon following "id": up to the next comma, or the next
        // closing brace if there is no comma, then trims it. For {"vehicleNumber":"AB12","id":42}
        // there is no comma after the key, so the result is "42". For {"id":7,"vehicleNumber":"X"}
        // the comma gives "7".
        int idIndex = qrCodeData.indexOf("\"id\":");
        if (idIndex != -1) {
            int startIndex = qrCodeData.indexOf(",", idIndex);
            if (startIndex == -1) {
                startIndex = qrCodeData.indexOf("}", idIndex);
            }
            if (startIndex != -1) {
                return qrCodeData.substring(qrCodeData.indexOf(":", idIndex) + 1, startIndex).trim();
            }
        }
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, an empty result array (a cancelled request) or another request code all show
        // the denied message, and the camera stays stopped.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startScanning();
        } else {
            Toast.makeText(requireContext(), getString(R.string.camera_permission_denied), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("ScanPageFragment", "onStart called");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("ScanPageFragment", "onResume called");
        // Restarts the camera each time the fragment returns to the foreground, including after
        // FuelActivity is closed.
        startScanning();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera when the fragment leaves the foreground; onResume starts it again.
        stopScanning();
    }
}
