/*
 * Builds AutocompleteViewModel instances, reading the Api from its provider on each get() call, so
 * every view model gets whatever the provider supplies at that moment.
 */
package mx.gob.selvetec.app072.Models;

import dagger.internal.Factory;

import javax.inject.Provider;

import mx.gob.selvetec.app072.Utils.Api;

public final class AutocompleteViewModel_Factory implements Factory<AutocompleteViewModel> {
  private final Provider<Api> apiProvider;

  public AutocompleteViewModel_Factory(Provider<Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AutocompleteViewModel get() {
    return newInstance(apiProvider.get());
  }

  public static AutocompleteViewModel_Factory create(Provider<Api> apiProvider) {
    return new AutocompleteViewModel_Factory(apiProvider);
  }

  /**
   * Skips the provider, for callers that already hold an Api.
   */
  public static AutocompleteViewModel newInstance(Api api) {
    return new AutocompleteViewModel(api);
  }
}
