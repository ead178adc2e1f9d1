/*
 * Builds an ApiService for injection by taking a Context from its provider and passing it to
 * AppModule.INSTANCE.provideApiService. Each get call repeats this, so this class holds no
 * instance of its own.
 */
package com.branolix.voicetrans.di;

import android.content.Context;

import com.branolix.voicetrans.service.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideApiServiceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiService get() {
    return provideApiService(contextProvider.get());
  }

  public static AppModule_ProvideApiServiceFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideApiServiceFactory(contextProvider);
  }

  public static ApiService provideApiService(Context context) {
    // checkNotNullFromProvides throws if the module method returns null, so a null ApiService is
    // never injected.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApiService(context));
  }
}
