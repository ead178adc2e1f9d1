package com.branolix.voicetrans.di;

import android.content.Context;

import com.branolix.voicetrans.service.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideApiClientFactory implements Factory<ApiService> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideApiClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiService get() {
    // Each call resolves the context again and builds a new client. Nothing is cached here.
    return provideApiClient(contextProvider.get());
  }

  public static AppModule_ProvideApiClientFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideApiClientFactory(contextProvider);
  }

  public static ApiService provideApiClient(Context context) {
    // If the module's method returns null, this throws NullPointerException, so callers never
    // receive a null ApiService.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApiClient(context));
  }
}
