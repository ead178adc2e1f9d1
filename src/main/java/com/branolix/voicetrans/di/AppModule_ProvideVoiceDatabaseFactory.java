/*
 * Builds a VoiceDatabase for injection by taking a Context from its provider and passing it to
 * AppModule.INSTANCE.provideVoiceDatabase. Its output type is what the VoiceDao factory takes as
 * input.
 */
package com.branolix.voicetrans.di;

import android.content.Context;

import com.branolix.voicetrans.data.db.VoiceDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideVoiceDatabaseFactory implements Factory<VoiceDatabase> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideVoiceDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VoiceDatabase get() {
    // No database is kept here, so each get call runs the module method again.
    return provideVoiceDatabase(contextProvider.get());
  }

  public static AppModule_ProvideVoiceDatabaseFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideVoiceDatabaseFactory(contextProvider);
  }

  public static VoiceDatabase provideVoiceDatabase(Context context) {
    // A null from the module method makes checkNotNullFromProvides throw instead of returning.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideVoiceDatabase(context));
  }
}
