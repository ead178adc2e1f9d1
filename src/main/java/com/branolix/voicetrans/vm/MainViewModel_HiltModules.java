/*
 * Registers MainViewModel with Hilt's view model lookup. BindsModule puts it into a map keyed by
 * its fully qualified class name, and KeyModule adds that same name to a key set.
 */
package com.branolix.voicetrans.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {}

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {}

    /**
     * This key must match the string returned by KeyModule.provide.
     */
    @Binds
    @IntoMap
    @StringKey("com.branolix.voicetrans.vm.MainViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(MainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.branolix.voicetrans.vm.MainViewModel";
    }
  }
}
