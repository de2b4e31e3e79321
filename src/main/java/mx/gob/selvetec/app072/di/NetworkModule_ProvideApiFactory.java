/*
 * Builds an Api on each get() call by asking its two providers for an OkHttpClient and a Gson and
 * passing both to NetworkModule.provideApi. Whether those instances are shared depends on the
 * providers handed to create(). The private constructor leaves create() as the only way to obtain
 * the factory.
 */
package mx.gob.selvetec.app072.di;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;
import mx.gob.selvetec.app072.Utils.Api;
import okhttp3.OkHttpClient;

/**
 * Factory for NetworkModule.provideApi(client, gson), in the form Dagger's component calls.
 */
public final class NetworkModule_ProvideApiFactory implements Factory<Api> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  private NetworkModule_ProvideApiFactory(Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Api get() {
    return NetworkModule.INSTANCE.provideApi(clientProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideApiFactory create(Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideApiFactory(clientProvider, gsonProvider);
  }
}
