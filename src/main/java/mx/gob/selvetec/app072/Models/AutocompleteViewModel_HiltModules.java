/*
 * Registers AutocompleteViewModel with Hilt's view-model lookup, in two maps keyed by its class:
 * BindsModule places the instance binding into the view-model map, and KeyModule places an entry
 * into the key set that marks the class as requestable.
 */
package mx.gob.selvetec.app072.Models;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AutocompleteViewModel_HiltModules {
  private AutocompleteViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(AutocompleteViewModel.class)
    public abstract ViewModel binds(AutocompleteViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(AutocompleteViewModel.class)
    public static boolean provide() {
      // The value itself carries nothing; only the key's presence in the set matters.
      return true;
    }
  }
}
