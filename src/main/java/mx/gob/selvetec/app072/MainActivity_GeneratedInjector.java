/*
 * Declares the one method that Hilt_MainActivity.inject() calls after casting the component to
 * this interface.
 */
package mx.gob.selvetec.app072;

/**
 * Entry point through which Hilt_MainActivity injects MainActivity; ActivityC implements it.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
