package com.ixnetor.retrofit;

import com.ixnetor.utils.Constants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetroConfig {

    /** A Retrofit for the school's server (Constants.SERVER_URL), answers read by Gson. */
    public static Retrofit connectServer() {
        return new Retrofit.Builder()
                .baseUrl(Constants.SERVER_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
