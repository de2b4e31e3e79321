/*
 * Holds one string key per view model for each of its two module bindings, Binds and Key. Both
 * strings must equal the view model's fully qualified class name, so renaming or moving
 * AutocompleteViewModel or ReporteViewModel means updating both of its strings.
 */
package mx.gob.selvetec.app072.Models;

// The class-name keys that the Dagger component puts in the view model maps of the *_HiltModules.

final class AutocompleteViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static String lazyClassKeyName = "mx.gob.selvetec.app072.Models.AutocompleteViewModel";
}

final class AutocompleteViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static String lazyClassKeyName = "mx.gob.selvetec.app072.Models.AutocompleteViewModel";
}

final class ReporteViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static String lazyClassKeyName = "mx.gob.selvetec.app072.Models.ReporteViewModel";
}

final class ReporteViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static String lazyClassKeyName = "mx.gob.selvetec.app072.Models.ReporteViewModel";
}
