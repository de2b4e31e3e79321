/*
 * Hosts the address step of a new report. DomicilioReporteScreen receives the ReporteData passed
 * at construction plus two callbacks: back pops this entry, and forward pushes Screen.Geo.route.
 */
package mx.gob.selvetec.app072

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import mx.gob.selvetec.app072.Utils.ReporteData
import mx.gob.selvetec.app072.views.NuevoReporte.DomicilioReporteScreen

internal class DomicilioReporteDestination(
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
        // Pushing Geo leaves this entry on the stack, so the back callback on the Geo step returns
        // here.
        val onGeo: () -> Unit = remember(navController) {
            {
                navController.navigate(route = Screen.Geo.route)
            }
        }
        DomicilioReporteScreen(reporteData,onBack,onGeo)
    }

}
