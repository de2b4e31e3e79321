/*
 * Supplies the key-set entry for AutocompleteViewModel by delegating to KeyModule.provide(), which
 * returns true.
 */
package mx.gob.selvetec.app072.Models;

import dagger.internal.Factory;

public final class AutocompleteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AutocompleteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AutocompleteViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers building the single shared instance until create() first runs; class
   * initialisation creates it exactly once.
   */
  private static final class InstanceHolder {
    private static final AutocompleteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AutocompleteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
