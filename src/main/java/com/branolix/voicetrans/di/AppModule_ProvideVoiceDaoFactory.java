/*
 * Builds a VoiceDao for injection: get asks its provider for a VoiceDatabase and hands it to
 * AppModule.INSTANCE.provideVoiceDao. The static provideVoiceDao serves callers that already hold
 * a database.
 */
package com.branolix.voicetrans.di;

import com.branolix.voicetrans.data.db.VoiceDao;
import com.branolix.voicetrans.data.db.VoiceDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideVoiceDaoFactory implements Factory<VoiceDao> {
  private final Provider<VoiceDatabase> voiceDatabaseProvider;

  public AppModule_ProvideVoiceDaoFactory(Provider<VoiceDatabase> voiceDatabaseProvider) {
    this.voiceDatabaseProvider = voiceDatabaseProvider;
  }

  @Override
  public VoiceDao get() {
    // The database is fetched from the provider on every get call. Whether that database is shared
    // depends on how the provider is scoped.
    return provideVoiceDao(voiceDatabaseProvider.get());
  }

  public static AppModule_ProvideVoiceDaoFactory create(
      Provider<VoiceDatabase> voiceDatabaseProvider) {
    return new AppModule_ProvideVoiceDaoFactory(voiceDatabaseProvider);
  }

  public static VoiceDao provideVoiceDao(VoiceDatabase voiceDatabase) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideVoiceDao(voiceDatabase));
  }
}
