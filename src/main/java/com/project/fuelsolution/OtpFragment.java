/*
 * Second login step: checks the code sent to the phone number stored under "mobile" in MyPrefs. A
 * 60-second countdown starts when the view is built; when it ends, the timer text is hidden and a
 * retry link appears. Retry asks for a new code with GET_OTP_CALL and restarts the countdown.
 * Verify sends the phone and the entered code to LOGIN_CALL. On success it stores the returned
 * name and role under UPDATED_BY and ROLE, opens ScanPageActivity and cancels the countdown. The
 * timer field always holds the latest countdown, which onDestroyView also cancels.
 */
package com.project.fuelsolution;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import com.chaos.view.PinView;
import com.project.fuelsolution.Model.GetOtp.GetOtp;
import com.project.fuelsolution.Model.Login.Datam;
import com.project.fuelsolution.Model.Login.LoginModel;
import com.project.fuelsolution.Network.Api;
import com.project.fuelsolution.Network.ApiClient;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpFragment extends Fragment {

    /**
     * Shown only after a countdown finishes, and hidden again when a resend succeeds.
     */
    private TextView retry;
    private EditText editTextOtp;
    private Button buttonVerifyOtp;
    private TextView textViewTimer;
    /**
     * Latest countdown started by startTimer, kept so it can be cancelled on success or when the
     * view is destroyed.
     */
    private CountDownTimer timer;
    private Api api;
    SharedPreferences.Editor editor;
    private PinView pinView;
    private String phone;
    SharedPreferences preferences;
    private static final int REQUEST_CODE_SMS_PERMISSION = 101;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_otp, container, false);
        // Same MyPrefs file that PhoneNoFragment writes the number into after a code is sent.
        preferences = requireContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editTextOtp = view.findViewById(R.id.editTextOtp);
        buttonVerifyOtp = view.findViewById(R.id.buttonVerifyOtp);
        textViewTimer = view.findViewById(R.id.textViewTimerCount);
        retry = view.findViewById(R.id.retry);
        // Looked up with the same id as editTextOtp, so both fields refer to one view; verifyOtp
        // reads it through editTextOtp.
        pinView = view.findViewById(R.id.editTextOtp);

        // Falls back to the empty string if no number was stored, and that value is then sent in
        // both requests.
        phone = preferences.getString("mobile", "");

        startTimer();

        buttonVerifyOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyOtp();
            }
        });

        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A new client is built on each tap.
                    api = ApiClient.getRetrofitClient_with_out_header().create(Api.class);
                    // The resend uses the same GET_OTP_CALL as the first request, with the stored
                    // phone.
                    Call<GetOtp> call = api.GET_OTP_CALL(phone);

                    call.enqueue(new Callback<GetOtp>() {
                        @Override
                        public void onResponse(Call<GetOtp> call, Response<GetOtp> response) {
                            try {
                                if (response.isSuccessful()) {
                                    //Otp successfully send to mobile

                                    startTimer();
                                    // Reverses what onFinish did: the retry link is hidden and the
                                    // running countdown text is shown again.
                                    retry.setVisibility(View.GONE);
                                    textViewTimer.setVisibility(View.VISIBLE);

                                } else {
                                    // Handle unsuccessful response
                                    Log.e("LoginActivity", "onResponse - API call failed");

                                    try {
                                        // The error body is expected to be JSON with a "message"
                                        // field. Non-JSON text is caught just below. A missing
                                        // body or a read failure from string() is caught by the
                                        // outer catch.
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
                                // getString needs the fragment to be attached. If it was detached
                                // while the request ran, the exception is absorbed by the catch
                                // around it.
                                Toast.makeText(getActivity(), getString(R.string.network_error), Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                // Handle any unexpected exceptions that occurred within onFailure
                                e.printStackTrace();
                                Log.e("LoginActivity", "onFailure - An error occurred while handling the failure");
                            }
                        }
                    });
                } catch (Exception e) {
                    // Handle any unexpected exceptions that occurred within onClick
                    e.printStackTrace();
                    Log.e("LoginActivity", "onClick - An error occurred");
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (timer != null) {
            timer.cancel();
        }
    }

    private void startTimer() {
        // Counts down 60000 ms, ticking every 1000 ms. Integer division splits the time into
        // minutes and seconds. For example, 45500 ms left gives 0 minutes and 45 seconds, shown as
        // "00:45".
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long minutesLeft = millisUntilFinished / 60000;
                long secondsLeft = (millisUntilFinished % 60000) / 1000;
                String timeLeft = String.format(Locale.getDefault(), "%02d:%02d", minutesLeft, secondsLeft);
                textViewTimer.setText(timeLeft);
                Log.d("CountdownTimer", "Time left: " + timeLeft);
            }

            @Override
            public void onFinish() {
                // The last tick can land above zero, so the text is forced to "00:00" before it is
                // hidden.
                textViewTimer.setText("00:00");
                retry.setVisibility(View.VISIBLE);
                textViewTimer.setVisibility(View.GONE);
            }
        }.start();
    }

    private void verifyOtp() {
        // Surrounding spaces are removed, so " 1234 " is sent as "1234".
        String otp = editTextOtp.getText().toString().trim();

        if (otp != null) {
            Log.d("LoginActivity", "phone" + phone);

            // An input that is empty after trimming shows a toast, and no request is made.
            if (!TextUtils.isEmpty(otp)) {
                //OTP contains value

                api = ApiClient.getRetrofitClient_with_out_header().create(Api.class);
                // Pairs the number stored by PhoneNoFragment with the typed code.
                Call<LoginModel> call = api.LOGIN_CALL(phone, otp);

                call.enqueue(new Callback<LoginModel>() {

                    @Override
                    public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                        try {
                            Log.d("LoginActivity", "onResponse - HTTP Code: " + response.code());
                            Log.d("LoginActivity", "onResponse - Raw Response: " + response.raw().toString());

                            if (response.isSuccessful()) {
                                //Successfully verified mobile

                                Datam userInfo = response.body().getData();
                                String updatedBy = userInfo.getName();
                                String role = userInfo.getRole();

                                // Written to the same MyPrefs file read at the top of
                                // onCreateView.
                                SharedPreferences.Editor editor = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit();
                                editor.putString("UPDATED_BY", updatedBy);
                                editor.putString("ROLE", role);
                                editor.apply();

                                Log.d("LoginActivity", "onResponse - Raw Response: " + response.raw().toString());

                                // Open the scan page
                                Toast.makeText(getActivity(), getString(R.string.otp_verification_successful), Toast.LENGTH_SHORT).show();
                                // Opens the next screen without finishing this one.
                                Intent intent = new Intent(getActivity(), ScanPageActivity.class);
                                startActivity(intent);

                                // Cancelling stops onFinish from later showing the retry link on
                                // this screen.
                                if (timer != null) {
                                    timer.cancel();
                                }

                            } else {
                                // Handle unsuccessful response
                                Log.e("LoginActivity", "onResponse - API call failed");

                                try {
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
                    public void onFailure(Call<LoginModel> call, Throwable t) {
                        // Handle the failure
                        try {
                            Log.e("LoginActivity", "onFailure - API call failed: " + t.getMessage());
                            Toast.makeText(getActivity(), getString(R.string.network_error), Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            // Handle any unexpected exceptions that occurred within onFailure
                            e.printStackTrace();
                            Log.e("LoginActivity", "onFailure - An error occurred while handling the failure");
                        }
                    }
                });
            } else {
                //OTP contains no value
                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.fill_the_otp), Toast.LENGTH_SHORT).show();
            }
        } else {
            //OTP is null
            Toast.makeText(getActivity(), getString(R.string.incorrect_otp_try_again), Toast.LENGTH_SHORT).show();
        }
    }
}
