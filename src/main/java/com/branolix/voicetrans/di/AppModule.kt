/*
 * Hilt module that provides the API service, the database and its DAO. With no scope annotation,
 * each request calls the method again, yet the database stays single because getInstance caches
 * it.
 */
package com.branolix.voicetrans.di

import android.content.Context

import com.branolix.voicetrans.data.db.VoiceDao
import com.branolix.voicetrans.data.db.VoiceDatabase
import com.branolix.voicetrans.service.ApiClient
import com.branolix.voicetrans.service.ApiService

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
object AppModule {


    @Provides
    fun provideApiService(@ApplicationContext context: Context): ApiService {
        // A new ApiClient is built for every injection.
        return ApiClient<ApiService>(context).create(ApiService::class.java)
    }

    @Provides
    fun provideVoiceDatabase(@ApplicationContext context: Context): VoiceDatabase {
        return VoiceDatabase.getInstance(context)
    }

    @Provides
    fun provideVoiceDao(voiceDatabase: VoiceDatabase): VoiceDao {
        return voiceDatabase.voiceDao()
    }
}
