/*
 * First login step: takes the mobile number and asks the server to send a code with GET_OTP_CALL.
 * A TextWatcher copies the field into mobile on every change, and the submit click reads that
 * copy. Only a successful response stores the number under "mobile" in MyPrefs, which OtpFragment
 * later reads. The hosting LoginActivity is then told to swap in the OTP step. An error response
 * shows the "message" field of its JSON body, and a network failure shows a generic toast.
 */
package com.project.fuelsolution;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.project.fuelsolution.Model.GetOtp.GetOtp;
import com.project.fuelsolution.Network.Api;
import com.project.fuelsolution.Network.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneNoFragment extends Fragment {

    private EditText et_mobile;
    private Button submitButton;
    private TextView truck_heading;
    /**
     * Holds the raw field text as last seen by the TextWatcher. It stays null until the user first
     * edits the field.
     */
    private String mobile;
    private Api api;

    /**
     * Returns a fresh instance with no arguments, the same as using the constructor directly.
     */
    public static PhoneNoFragment newInstance() {
        return new PhoneNoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_no, container, false);

        et_mobile = view.findViewById(R.id.mobile);
        submitButton = view.findViewById(R.id.loginButton);
        truck_heading = view.findViewById(R.id.welcomeTextView);

        // A missing heading is only logged, and the rest of setup goes on.
        if (truck_heading == null) {
            // Log an error or handle the null case
            Log.e("PhoneNoFragment", "truck_heading is null");
        }

        et_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole current text of the field, so mobile always mirrors it without
                // trimming.
                mobile = et_mobile.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Null (never typed) and "" are both treated as empty here. There is no
                    // trimming or length check, so "  " passes and is sent.
                    if (TextUtils.isEmpty(mobile)) {
                        Toast.makeText(getActivity().getApplicationContext(), getString(R.string.mobile_field_cannot_be_empty), Toast.LENGTH_SHORT).show();
                    } else {
                        System.out.println("Mobile==>" + mobile);

                        api = ApiClient.getRetrofitClient_with_out_header().create(Api.class);
                        Call<GetOtp> call = api.GET_OTP_CALL(mobile);

                        call.enqueue(new Callback<GetOtp>() {
                            @Override
                            public void onResponse(Call<GetOtp> call, Response<GetOtp> response) {
                                try {
                                    if (response.isSuccessful()) {
                                        // Successful response
                                        SharedPreferences preferences = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = preferences.edit();
                                        // The number is saved only after the server accepted it,
                                        // so OtpFragment reads a number a code was sent to.
                                        editor.putString("mobile", mobile);
                                        editor.apply();

                                        // The cast expects LoginActivity as host. Any other host,
                                        // or a detached fragment, throws here, and the outer catch
                                        // only logs it.
                                        LoginActivity loginActivity = (LoginActivity) getActivity();
                                        loginActivity.displayOTPFragment();

                                        Log.d("LoginActivity", "onResponse - Raw Response: " + response.raw().toString());
                                    } else {
                                        // Handle unsuccessful response
                                        Log.e("LoginActivity", "onResponse - API call failed");

                                        try {
                                            // Expects a JSON error body with a "message" field.
                                            // Other text is caught below, and a missing body falls
                                            // to the outer catch.
                                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                                            String errorMessage = jObjError.getString("message");
                                            Log.d("ErrorMessage", errorMessage);
                                            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (Exception e) {
                                    // Handle any unexpected exceptions that occurred within onResponse
                                    e.printStackTrace();
                                    Log.e("LoginActivity", "onResponse - An error occurred while processing the response");
                                }
                            }

                            @Override
                            public void onFailure(Call<GetOtp> call, Throwable t) {
                                // Handle the failure
                                try {
                                    Log.e("LoginActivity", "onFailure - API call failed: " + t.getMessage());
                                    // getString fails if the fragment has detached during the
                                    // request, and the catch around it absorbs that.
                                    Toast.makeText(getActivity(), getString(R.string.network_error), Toast.LENGTH_LONG).show();
                                } catch (Exception e) {
                                    // Handle any unexpected exceptions that occurred within onFailure
                                    e.printStackTrace();
                                    Log.e("LoginActivity", "onFailure - An error occurred while handling the failure");
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Handle any unexpected exceptions that occurred within onClick
                    e.printStackTrace();
                    Log.e("LoginActivity", "onClick - An error occurred");
                }
            }
        });

        return view;
    }

    public String getPhoneNumber() {
        // Reads the field directly and trims it, unlike the untrimmed mobile value that is sent
        // and stored.
        return et_mobile.getText().toString().trim();
    }
}
