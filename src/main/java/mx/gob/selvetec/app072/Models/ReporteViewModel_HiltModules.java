/*
 * Registers ReporteViewModel with Hilt's view-model lookup. BindsModule puts the instance binding
 * into the view-model map keyed by its class, and KeyModule adds that class to the key set of
 * requestable view models.
 */
package mx.gob.selvetec.app072.Models;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ReporteViewModel_HiltModules {
  private ReporteViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(ReporteViewModel.class)
    public abstract ViewModel binds(ReporteViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(ReporteViewModel.class)
    public static boolean provide() {
      // Only the key's presence matters; the true value carries no information.
      return true;
    }
  }
}
