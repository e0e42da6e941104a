/*
 * Fills the fragment's fields from three independent server requests and posts a refuel built from
 * whatever those fields hold when the user confirms. onCreateView reads the vehicle from
 * preferences and starts the requests together; two of them chain a second request off their
 * answer (device data leads to the place lookup, the last refuel leads to the device data from
 * that refuel on). Each request's callback extends Gather, which turns a failed, empty or unusable
 * answer into that request's toast. Nothing makes Submit wait for the requests, so any answer that
 * has not arrived or has failed leaves its field null in the post.
 */
package com.project.fuelsolution;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.project.fuelsolution.Model.DataFueled.DataFueled;
import com.project.fuelsolution.Model.DeviceDataLatest.Data;
import com.project.fuelsolution.Model.LastFuel.LastFuel;
import com.project.fuelsolution.Model.PostFuel.PostFuel;
import com.project.fuelsolution.Network.Api;
import com.project.fuelsolution.Network.ApiClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Records a refuel of the vehicle stored under "VEHICLE_NUMBER" and "ID" in MyPrefs. On opening it
 * gathers the device's latest data, its place, the previous mileage and the device data at the last
 * refuel; Submit confirms the quantity and posts the record with what was gathered.
 */
public class FuelFragment extends Fragment {

    private TextView tv_vehicle_number;
    private EditText et_quantity;
    private Button submitButton;
    private SharedPreferences preferences;
    private Api api;
    private String vehicleNumber;
    private int vehicleId;
    /**
     * Set only from the latest device data, and may stay null when that answer lacks it.
     */
    private Double odometer;
    /**
     * Latitude and longitude are also the arguments of the place lookup, which is why that lookup
     * is only started from the device data's answer.
     */
    private String latitude;
    private String longitude;
    private String location;
    /**
     * Kept as the server's text, with no numeric parsing.
     */
    private String prevMileage;
    /**
     * Odometer of the first device record from the last refuel's date and time on. It stays null
     * when there is no earlier refuel.
     */
    private Double lastFuelOdometer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fuel, container, false);

        tv_vehicle_number = view.findViewById(R.id.tv_vehicle_number);
        et_quantity = view.findViewById(R.id.edit_quantity);
        submitButton = view.findViewById(R.id.btn_submit);

        // Kept in a field because submitFuel reads UPDATED_BY at submit time rather than here.
        preferences = requireContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        vehicleNumber = preferences.getString("VEHICLE_NUMBER", "");
        // When no id is stored this is -1, and -1 is still sent in every request below.
        vehicleId = preferences.getInt("ID", -1);
        tv_vehicle_number.setText(vehicleNumber);

        // The client must exist before the requests that follow use it.
        api = ApiClient.getRetrofitClient_with_out_header().create(Api.class);
        // The three requests run concurrently and their answers may arrive in any order. Each
        // writes only its own fields, so the order does not matter.
        getLatestDeviceData();
        getPrevMileage();
        getLastFuel();

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String quantity = et_quantity.getText().toString().trim();
                // Because the text is trimmed, input of only spaces counts as empty. The quantity
                // is not checked to be a number; the server decides.
                if (TextUtils.isEmpty(quantity)) {
                    showToast(R.string.quantity_empty);
                } else {
                    // The first listener posts. Passing null as the second gives the other button
                    // no action from this fragment, so dismissing posts nothing.
                    new CustomDialog(requireContext()).showCustomDialog(requireActivity(),
                            getString(R.string.label_quantity) + ": " + quantity,
                            getString(R.string.vehicleno) + ": " + vehicleNumber,
                            R.drawable.alert_custom,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Uses the quantity read when Submit was tapped, so edits made
                                    // while the dialog is open are not posted.
                                    submitFuel(quantity);
                                }
                            }, null);
                }
            }
        });

        return view;
    }

    /**
     * A gather's callback: an answer that fails, or that use finds empty, shows the gather's message.
     */
    private abstract class Gather<T> implements Callback<T> {
        /**
         * String resource shown for every way this request can go wrong.
         */
        private final int messageId;

        Gather(int messageId) {
            this.messageId = messageId;
        }

        /** Keeps what the answer gives; false when it is empty. */
        abstract boolean use(T body);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // The order of the checks means use runs only on a 2xx answer with a body, so
            // implementations never receive null. A 404, for example, toasts without calling use.
            if (!response.isSuccessful() || response.body() == null || !use(response.body())) {
                Log.e("FuelFragment", "Not gathered: " + call.request().url() + " " + response.code());
                showToast(messageId);
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // Network errors and errors in converting the body both arrive here.
            Log.e("FuelFragment", "Not gathered: " + call.request().url() + " " + t.getMessage());
            showToast(messageId);
        }
    }

    /**
     * The odometer and position of the device's newest record; the position then gives the place.
     */
    private void getLatestDeviceData() {
        api.DEVICE_DATA_LATEST_CALL(vehicleId).enqueue(new Gather<Data>(R.string.device_not_active) {
            @Override
            boolean use(Data data) {
                // All three values are stored before the null check, so the place lookup still
                // runs when only the odometer is missing.
                odometer = data.getOdometer();
                latitude = data.getLatitude();
                longitude = data.getLongitude();
                // A missing odometer gets its own message but still counts as gathered, so
                // device_not_active is not shown as well.
                if (odometer == null) {
                    showToast(R.string.odometer_value_not_fetched);
                }
                // Started only now because it needs the latitude and longitude just stored;
                // starting it earlier would send nulls.
                getLocation();
                return true;
            }
        });
    }

    /**
     * Converts the device position into a place name.
     */
    private void getLocation() {
        api.VEHICLE_LOCATION_CALL(latitude, longitude).enqueue(new Gather<String>(R.string.location_of_vehicle_not_found) {
            @Override
            boolean use(String place) {
                location = place;
                // An empty name is stored but counts as not found.
                return !TextUtils.isEmpty(place);
            }
        });
    }

    private void getPrevMileage() {
        api.PREV_MILEAGE_CALL(vehicleId).enqueue(new Gather<String>(R.string.previous_mileage_not_found) {
            @Override
            boolean use(String mileage) {
                // Stored even when empty; an empty value still triggers the not-found toast.
                prevMileage = mileage;
                return !TextUtils.isEmpty(mileage);
            }
        });
    }

    /**
     * The last refuel, then the device data recorded from its date and time on.
     */
    private void getLastFuel() {
        api.LAST_FUEL_CALL(vehicleId).enqueue(new Gather<LastFuel>(R.string.latest_data_fuel_refill_not_found) {
            @Override
            boolean use(LastFuel lastFuel) {
                // The date and time of the last refuel are the arguments of the second request. If
                // that request fails, the same refill message shows from there.
                getDataAtLastFuel(lastFuel.getDate(), lastFuel.getTime());
                return true;
            }
        });
    }

    /**
     * Reads the device records recorded from the given refuel date and time on.
     */
    private void getDataAtLastFuel(String date, String time) {
        api.DEVICE_DATA_ON_REFUELED_CALL(date, time, vehicleId).enqueue(new Gather<List<DataFueled>>(R.string.latest_data_fuel_refill_not_found) {
            @Override
            boolean use(List<DataFueled> records) {
                // An empty list means no data since that refuel and shows the shared refill
                // message.
                if (records.isEmpty()) {
                    return false;
                }
                // Only the first record's odometer is used, in the order the server returns them.
                lastFuelOdometer = records.get(0).getOdometer();
                return true;
            }
        });
    }

    /**
     * Reads every field at this moment, so a gather still in flight contributes whatever it has
     * stored so far, possibly null.
     */
    private void submitFuel(String quantity) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("vehicleId", vehicleId);
        jsonObject.addProperty("vehicleNumber", vehicleNumber);
        jsonObject.addProperty("quantity", quantity);
        jsonObject.addProperty("odometer", odometer);
        jsonObject.addProperty("latitude", latitude);
        jsonObject.addProperty("longitude", longitude);
        jsonObject.addProperty("location", location);
        jsonObject.addProperty("prevMileage", prevMileage);
        jsonObject.addProperty("lastFuelOdometer", lastFuelOdometer);
        // The name stored at login; empty when none is stored.
        jsonObject.addProperty("updatedBy", preferences.getString("UPDATED_BY", ""));

        // Uses a plain Callback instead of Gather because success also shows a message and clears
        // the input.
        api.POST_FUEL_CALL(jsonObject).enqueue(new Callback<PostFuel>() {
            @Override
            public void onResponse(Call<PostFuel> call, Response<PostFuel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    showToast(R.string.submission_successful);
                    // The field is cleared only on success, so after a failure the typed quantity
                    // remains for another try.
                    et_quantity.setText(null);
                } else {
                    // Reached by any non-2xx answer or an empty body.
                    Log.e("FuelFragment", "postFuelDetails refused: " + response.code());
                    showToast(R.string.submission_failed);
                }
            }

            @Override
            public void onFailure(Call<PostFuel> call, Throwable t) {
                Log.e("FuelFragment", "postFuelDetails failed: " + t.getMessage());
                showToast(R.string.data_save_error);
            }
        });
    }

    private void showToast(int messageId) {
        // A callback can arrive after the screen is gone.
        if (isAdded()) {
            // isAdded ensures getActivity and getString have a host activity here.
            Toast.makeText(getActivity(), getString(messageId), Toast.LENGTH_SHORT).show();
        }
    }
}
