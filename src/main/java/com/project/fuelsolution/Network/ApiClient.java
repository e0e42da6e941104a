/*
 * Lazily builds one Retrofit instance and hands back that same instance on every later call,
 * holding it in a static field. Lenient Gson handles conversion, and the connect, read and write
 * timeouts are all one minute.
 */
package com.project.fuelsolution.Network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static Retrofit retrofit = null;


    public static Retrofit getRetrofitClient_with_out_header() {
        // The client is built only on the first call, so later changes to the base-URL property
        // have no effect. An overriding URL must end in "/", since Retrofit rejects base URLs
        // whose path lacks it.
        if (retrofit == null) {

            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(1, TimeUnit.MINUTES)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();

            // The system property "fuelsolution.baseUrl" points the app at another server.
            retrofit = new Retrofit.Builder().baseUrl(System.getProperty("fuelsolution.baseUrl", "http://api.example/FuelSolution/"))
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(getLenientGson()))
                    .build();
        }
        return retrofit;
    }
    /**
     * Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted names or
     * values.
     */
    private static Gson getLenientGson() {
        return new GsonBuilder().setLenient().create();
    }


}
