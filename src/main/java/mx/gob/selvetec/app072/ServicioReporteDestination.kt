/*
 * Shows the service step of a new report, which the Persona step pushes. ServicioReporteScreen
 * gets the ReporteData; back pops to the previous entry, and forward pushes
 * Screen.Descripcion.route.
 */
package mx.gob.selvetec.app072

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import mx.gob.selvetec.app072.Utils.ReporteData
import mx.gob.selvetec.app072.views.NuevoReporte.ServicioReporteScreen

internal class ServicioReporteDestination(
    private val reporteData: ReporteData,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {

        val onBack: () -> Unit = remember(navController) {
            {
                navController.popBackStack()
            }
        }
        // From Descripcion the flow continues through Domicilio, Geo and Detail to Thanks, and
        // each of those steps is pushed on top of this entry.
        val onDescripcion: () -> Unit = remember(navController) {
            {
                navController.navigate(route = Screen.Descripcion.route)
            }
        }

        ServicioReporteScreen(reporteData,onBack,onDescripcion)
    }
}
