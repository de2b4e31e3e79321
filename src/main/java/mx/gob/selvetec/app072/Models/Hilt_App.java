/*
 * Base of App that owns the singleton Hilt component. The ApplicationComponentManager is created
 * along with the object, and its lambda builds DaggerApp_HiltComponents_SingletonC, with this
 * application as the context module, when the component is first requested. onCreate injects App
 * through that component before calling super.onCreate, so App's injected fields are already set
 * when the rest of its startup runs.
 */
package mx.gob.selvetec.app072.Models;

import android.app.Application;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of App: builds the singleton component on first use and injects App in onCreate.
 */
public abstract class Hilt_App extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      () -> DaggerApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_App.this))
          .build());

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      ((App_GeneratedInjector) generatedComponent()).injectApp(UnsafeCasts.<App>unsafeCast(this));
    }
    super.onCreate();
  }
}
