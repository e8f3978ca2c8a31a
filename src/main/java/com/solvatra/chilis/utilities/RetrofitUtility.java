package com.solvatra.chilis.utilities;

import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lazy singleton holding one Retrofit with a Gson converter.
 */
public class RetrofitUtility {

    private static RetrofitUtility retrofitUtility;
    private static Retrofit retrofit;

    /**
     * Gets an instance of RetrofitUtility
     *
     * @return RetrofitUtility
     */
    public static RetrofitUtility getInstance() {
        // The Retrofit is built only on this first call, and getRetrofit depends on that having
        // run.
        if (retrofitUtility == null) {
            retrofitUtility = new RetrofitUtility();
            setupRetrofit();
        }
        return retrofitUtility;
    }

    /**
     * Returns Retrofit Object with specific settings
     *
     * @return retrofit
     */
    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Set up the base URL and the Gson converterFactory
     */
    private static void setupRetrofit() {

        // Retrofit requires the base URL to end with "/", and relative endpoint paths resolve
        // against it.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://api.example/v1.0.0/")
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .build();
    }
}
