/*
 * Builds an ApiServiceImpl by taking an ApiService from its provider and passing it to the
 * ApiServiceImpl constructor. Each get call therefore yields a new wrapper around whatever
 * ApiService the provider returns.
 */
package com.branolix.voicetrans.service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiServiceImpl_Factory implements Factory<ApiServiceImpl> {
  private final Provider<ApiService> apiServiceProvider;

  public ApiServiceImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ApiServiceImpl get() {
    return newInstance(apiServiceProvider.get());
  }

  public static ApiServiceImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    return new ApiServiceImpl_Factory(apiServiceProvider);
  }

  public static ApiServiceImpl newInstance(ApiService apiService) {
    return new ApiServiceImpl(apiService);
  }
}
