/*
 * Builds ReporteViewModel instances from an Api and a ReporteRepository, reading both providers on
 * every get() call so each view model receives the values they currently supply.
 */
package mx.gob.selvetec.app072.Models;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.gob.selvetec.app072.Utils.Api;

public final class ReporteViewModel_Factory implements Factory<ReporteViewModel> {
  private final Provider<Api> apiProvider;

  private final Provider<ReporteRepository> repositoryProvider;

  public ReporteViewModel_Factory(Provider<Api> apiProvider,
      Provider<ReporteRepository> repositoryProvider) {
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReporteViewModel get() {
    // The Api provider is read before the repository provider, matching the constructor's argument
    // order.
    return newInstance(apiProvider.get(), repositoryProvider.get());
  }

  public static ReporteViewModel_Factory create(Provider<Api> apiProvider,
      Provider<ReporteRepository> repositoryProvider) {
    return new ReporteViewModel_Factory(apiProvider, repositoryProvider);
  }

  public static ReporteViewModel newInstance(Api api, ReporteRepository repository) {
    return new ReporteViewModel(api, repository);
  }
}
