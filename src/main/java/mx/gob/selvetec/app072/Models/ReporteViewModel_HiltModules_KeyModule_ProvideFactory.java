/*
 * Supplies the key-set entry for ReporteViewModel by delegating to KeyModule.provide(), which
 * returns true.
 */
package mx.gob.selvetec.app072.Models;

import dagger.internal.Factory;

public final class ReporteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ReporteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReporteViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialisation of the holder creates the shared instance once, on the first call to
   * create().
   */
  private static final class InstanceHolder {
    private static final ReporteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReporteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
