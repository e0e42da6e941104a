/*
 * Fetches the overspeed records for the vehicle id stored under "ID" in MyPrefs and lists them in
 * a RecyclerView. One request is made each time the view is created. A successful response is
 * bound by building a new OverspeedDataAdapter in the callback. A 500 response shows a fixed
 * server-error string. Other error codes show the "message" field of the JSON error body. A
 * network failure shows a generic toast.
 */
package com.project.fuelsolution;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.fuelsolution.Adapter.OverspeedDataAdapter;
import com.project.fuelsolution.Model.OverspeedData.Data;
import com.project.fuelsolution.Model.OverspeedData.OverspeedData;
import com.project.fuelsolution.Network.Api;
import com.project.fuelsolution.Network.ApiClient;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OverspeedDataFragment extends Fragment {
    private RecyclerView recyclerView;
    /**
     * Read from MyPrefs and passed as the only request parameter.
     */
    private Integer vehicleId;
    SharedPreferences preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overspeed_data, container, false);

        preferences = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // -1 is used when no id has been stored, and it is still sent to the server.
        vehicleId = preferences.getInt("ID", -1);

        // Set up the RecyclerView
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));

        // Make the API call and handle the response
        Call<OverspeedData> call = ApiClient.getRetrofitClient_with_out_header().create(Api.class).VIEW_OVERSPEED_DATA_CALL(vehicleId);

        Log.d("OverspeedDataFragment", "API call made");

        call.enqueue(new Callback<OverspeedData>() {
            @Override
            public void onResponse(Call<OverspeedData> call, Response<OverspeedData> response) {
                try {
                    Log.d("OverspeedDataFragment", "API call successful: " + response.raw().toString());
                    if (response.isSuccessful()) {
                        Log.d("OverspeedDataFragment", "API call successful and response is successful");
                        // The list from the body goes straight to the adapter. A null body throws
                        // here and ends in the outer catch.
                        List<Data> datumList = response.body().getData();
                        Log.d("OverspeedDataFragment", "API call successful: " + datumList);
                        OverspeedDataAdapter adapter = new OverspeedDataAdapter(datumList, getActivity().getApplicationContext());
                        recyclerView.setAdapter(adapter);
                    } else if (response.code() == 500) {
                        // Handle the 500 error code here
                        Log.d("OverspeedDataFragment", "API call successful but response is not successful (500 error)");
                        Toast.makeText(getActivity(), getString(R.string.InternalServerError), Toast.LENGTH_LONG).show();
                    } else {
                        // Handle other error codes here
                        Log.d("OverspeedDataFragment", "API call successful but response is not successful (other error)");
                        try {
                            // A non-JSON error body fails here with JSONException. A missing body
                            // or a read error instead reaches the outer catch, which only logs.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            String errorMessage = jObjError.getString("message");
                            Log.d("ErrorMessage", errorMessage);
                            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    // Catch any other exceptions that might occur
                    Log.e("OverspeedDataFragment", "Exception caught in onResponse", e);
                }
            }

            @Override
            public void onFailure(Call<OverspeedData> call, Throwable t) {
                // Handle the specific failure (no internet, timeout, etc.)
                Log.e("OverspeedDataFragment", "API call failed", t);
                // Uses the context of the view inflated above for the toast.
                Toast.makeText(view.getContext(), R.string.network_error, Toast.LENGTH_LONG).show();
            }
        });
        return view;
    }
}
