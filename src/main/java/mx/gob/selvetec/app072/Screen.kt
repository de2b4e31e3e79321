/*
 * Holds every navigation route as a singleton object. ViewReporte's route has a {folio}
 * placeholder that callers replace with the report's folio.
 */
package mx.gob.selvetec.app072

sealed class Screen(val route: String) {
    // --- PANTALLAS DE LA APP ---
    object Home : Screen("home")
    object MisReportes : Screen("mis_reportes")
    object ViewReporte : Screen("view_reporte/{folio}")
    object Persona       : Screen("persona")
    object Domicilio     : Screen("domicilio")
    object Servicio      : Screen("servicio")
    object Descripcion   : Screen("descripcion")
    object Geo           : Screen("geo")
    object Thanks        : Screen("thanks")
    object Detail        : Screen("detail")
}
