/*
 * Declares the method that Hilt_App.onCreate calls on the cast singleton component to inject App.
 */
package mx.gob.selvetec.app072.Models;

/**
 * Entry point through which Hilt_App injects App; SingletonC implements it.
 */
public interface App_GeneratedInjector {
  void injectApp(App app);
}
