/*
 * Builds ReporteRepository instances from a Context that its provider supplies on each get() call.
 */
package mx.gob.selvetec.app072.Models;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReporteRepository_Factory implements Factory<ReporteRepository> {
  private final Provider<Context> contextProvider;

  public ReporteRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ReporteRepository get() {
    return newInstance(contextProvider.get());
  }

  public static ReporteRepository_Factory create(Provider<Context> contextProvider) {
    return new ReporteRepository_Factory(contextProvider);
  }

  /**
   * Builds directly from a Context the caller already holds, bypassing the provider.
   */
  public static ReporteRepository newInstance(Context context) {
    return new ReporteRepository(context);
  }
}
