/*
 * Declares the server endpoints as a Retrofit interface, from whose annotations Retrofit builds
 * the implementation. Each relative path resolves against the base URL that ApiClient sets, and
 * Gson converts the bodies. Each method returns a Call that runs only when the caller executes or
 * enqueues it.
 */
package com.project.fuelsolution.Network;

import com.google.gson.JsonObject;
import com.project.fuelsolution.Model.DataFueled.DataFueled;
import com.project.fuelsolution.Model.DeviceDataLatest.Data;
import com.project.fuelsolution.Model.GetOtp.GetOtp;
import com.project.fuelsolution.Model.GetVehicles.GetVehicles;
import com.project.fuelsolution.Model.IgnitionData.IgnitionData;
import com.project.fuelsolution.Model.LastFuel.LastFuel;
import com.project.fuelsolution.Model.Login.LoginModel;
import com.project.fuelsolution.Model.OverspeedData.OverspeedData;
import com.project.fuelsolution.Model.PostFuel.PostFuel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Api {
    /**
     * Takes no parameters; the body is read as a JSON array of vehicles.
     */
    @GET("api/mobile/Vehicle/getVehicleDetails")
    Call<List<GetVehicles>> GET_VEHICLES();



    @GET("api/mobile/Fuel/getLastFuelDetails")
    Call<LastFuel> LAST_FUEL_CALL(@Query("vehicleId") Integer id);

    @GET("api/mobile/Fuel/getPrevMileage")
    Call<String> PREV_MILEAGE_CALL(@Query("vehicleId") Integer id);


    /**
     * All three values go into the query string, for example date, then time, then vehicleId=7.
     */
    @GET("api/mobile/DeviceData/deviceDataOnRefuled")
    Call<List<DataFueled>> DEVICE_DATA_ON_REFUELED_CALL(@Query("date") String date,
                                                        @Query("time") String time,
                                                        @Query("vehicleId") Integer id);

    @GET("api/mobile/Fuel/vehicleLocationOnFueled")
    Call<String> VEHICLE_LOCATION_CALL(@Query("latitude") String latitude,
                                       @Query("longitude") String longitude);

    @POST("api/mobile/Fuel/postFuelDetails")
    Call<PostFuel> POST_FUEL_CALL(@Body JsonObject jsonObject);


    /**
     * The mobile and otp values go as URL query parameters on this POST, with no request body.
     */
    @POST("api/mobile/loginMobileWithOtp")
    Call<LoginModel> LOGIN_CALL(@Query("mobile") String mobile,
                                @Query("otp") String otp);


    @GET("api/mobile/getMobileOtp")
    Call<GetOtp> GET_OTP_CALL(@Query("mobile") String mobile);


    @GET("api/mobile/DeviceData/DeviceDataLatest")
    Call<Data> DEVICE_DATA_LATEST_CALL(@Query("vehicleId") Integer id);


    /**
     * The response wrapper belongs to the same package as the Data items that IgnitionDataAdapter
     * displays.
     */
    @GET("api/mobile/vehicle/getIgnitionData")
    Call<IgnitionData> VIEW_IGNITION_DATA_CALL(@Query("vehicleId") Integer id);

    @GET("api/mobile/vehicle/getOverSpeedingData")
    Call<OverspeedData> VIEW_OVERSPEED_DATA_CALL(@Query("vehicleId") Integer id);

}
