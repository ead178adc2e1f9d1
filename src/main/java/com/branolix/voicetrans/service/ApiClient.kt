package com.branolix.voicetrans.service

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class ApiClient<T>(context: Context) {
    private val client = OkHttpClient.Builder().build()
    /**
     * Lenient parsing tolerates loosely formed JSON; serializeNulls writes null fields rather than
     * dropping them.
     */
    private val gson: Gson = GsonBuilder().setLenient().serializeNulls().create()
    /**
     * Scalars is registered before Gson because Retrofit tries converters in order, so String
     * bodies stay plain text.
     */
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(ApiEndpoint.BASE_URL)
        .client(client)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    fun create(service: Class<T>): T {
        return retrofit.create(service)
    }
}
