package com.melteto.ipuzzle.common;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 对象: JSON through Gson, answers as rx Observables.
 */
public class RetrofitHelper {

    /**
     * The game server's address, the one setting of the network layer: the system property
     * "ipuzzle.server", else this machine's loopback.
     */
    public static String baseUrl() {
        // Read on every call, so a property set later reaches only Retrofits built after it.
        // Retrofit rejects a base URL that does not end in "/".
        return System.getProperty("ipuzzle.server", "http://127.0.0.1:18080/");
    }

    /**
     * Builds a new Retrofit on every call.
     */
    public static Retrofit retrofit() {
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
