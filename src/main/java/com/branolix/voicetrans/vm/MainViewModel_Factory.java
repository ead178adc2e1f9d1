/*
 * Builds a MainViewModel by taking a ServiceRepo from its provider and passing it to the
 * MainViewModel constructor. The Hilt modules in the same package register this view model by its
 * class name.
 */
package com.branolix.voicetrans.vm;

import com.branolix.voicetrans.service.ServiceRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<ServiceRepo> serviceRepoProvider;

  public MainViewModel_Factory(Provider<ServiceRepo> serviceRepoProvider) {
    this.serviceRepoProvider = serviceRepoProvider;
  }

  @Override
  public MainViewModel get() {
    return newInstance(serviceRepoProvider.get());
  }

  public static MainViewModel_Factory create(Provider<ServiceRepo> serviceRepoProvider) {
    return new MainViewModel_Factory(serviceRepoProvider);
  }

  /**
   * Takes the repository directly, with no provider.
   */
  public static MainViewModel newInstance(ServiceRepo serviceRepo) {
    return new MainViewModel(serviceRepo);
  }
}
