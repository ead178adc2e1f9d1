/*
 * Builds a ServiceRepo from two inputs, an ApiServiceImpl and a VoiceDao. Each input is taken from
 * its own provider and passed to the ServiceRepo constructor in that order.
 */
package com.branolix.voicetrans.service;

import com.branolix.voicetrans.data.db.VoiceDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceRepo_Factory implements Factory<ServiceRepo> {
  private final Provider<ApiServiceImpl> apiImpServiceProvider;

  private final Provider<VoiceDao> voiceDaoProvider;

  public ServiceRepo_Factory(Provider<ApiServiceImpl> apiImpServiceProvider,
      Provider<VoiceDao> voiceDaoProvider) {
    this.apiImpServiceProvider = apiImpServiceProvider;
    this.voiceDaoProvider = voiceDaoProvider;
  }

  @Override
  public ServiceRepo get() {
    // Both providers are queried on every get call, so each call constructs a new ServiceRepo.
    return newInstance(apiImpServiceProvider.get(), voiceDaoProvider.get());
  }

  public static ServiceRepo_Factory create(Provider<ApiServiceImpl> apiImpServiceProvider,
      Provider<VoiceDao> voiceDaoProvider) {
    return new ServiceRepo_Factory(apiImpServiceProvider, voiceDaoProvider);
  }

  /**
   * Skips the providers, for callers that already hold both dependencies.
   */
  public static ServiceRepo newInstance(ApiServiceImpl apiImpService, VoiceDao voiceDao) {
    return new ServiceRepo(apiImpService, voiceDao);
  }
}
