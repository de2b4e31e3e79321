/*
 * This factory has no dependencies, so create() takes no arguments, and get() delegates to
 * NetworkModule.provideOkHttpClient() on every call without keeping the client.
 */
package mx.gob.selvetec.app072.di;

import dagger.internal.Factory;
import okhttp3.OkHttpClient;

/**
 * Factory for NetworkModule.provideOkHttpClient(), in the form Dagger's component calls.
 */
public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    return NetworkModule.INSTANCE.provideOkHttpClient();
  }

  public static NetworkModule_ProvideOkHttpClientFactory create() {
    return new NetworkModule_ProvideOkHttpClientFactory();
  }
}
