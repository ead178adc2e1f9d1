/*
 * Builds one Retrofit instance for each ApiClient and turns service interfaces into call proxies.
 * The base URL is read from a JVM system property and falls back to ApiEndpoint.BASE_URL.
 */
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
     * Lenient parsing accepts loosely formed JSON replies, and serializeNulls writes null fields
     * instead of dropping them.
     */
    private val gson: Gson = GsonBuilder().setLenient().serializeNulls().create()
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty(BASE_URL_PROPERTY, ApiEndpoint.BASE_URL))
        .client(client)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    fun create(service: Class<T>): T {
        return retrofit.create(service)
    }

    companion object {
        // 后端地址设置（JVM 系统属性），未设置时使用 ApiEndpoint.BASE_URL
        const val BASE_URL_PROPERTY = "voicetrans.api.url"
    }
}
