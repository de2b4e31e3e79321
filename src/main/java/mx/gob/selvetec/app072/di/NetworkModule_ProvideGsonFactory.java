/*
 * Each get() calls NetworkModule.provideGson() afresh, and nothing is cached here, so any sharing
 * depends on how the component scopes this factory.
 */
package mx.gob.selvetec.app072.di;

import dagger.internal.Factory;
import com.google.gson.Gson;

/**
 * Factory for NetworkModule.provideGson(), in the form Dagger's component calls.
 */
public final class NetworkModule_ProvideGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return NetworkModule.INSTANCE.provideGson();
  }

  public static NetworkModule_ProvideGsonFactory create() {
    return new NetworkModule_ProvideGsonFactory();
  }
}
