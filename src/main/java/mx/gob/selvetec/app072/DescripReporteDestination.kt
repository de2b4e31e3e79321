/*
 * Shows the description step of a new report. It hands the ReporteData given at construction to
 * DescripReporteScreen along with two callbacks: back pops this entry off the stack, and forward
 * pushes Screen.Domicilio.route.
 */
package mx.gob.selvetec.app072

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import mx.gob.selvetec.app072.Utils.ReporteData
import mx.gob.selvetec.app072.views.NuevoReporte.DescripReporteScreen

internal class DescripReporteDestination(
    private val reporteData: ReporteData,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // Keying remember on navController keeps each lambda the same instance across
        // recompositions, so the screen receives stable callbacks until the controller changes.
        val onBack: () -> Unit = remember(navController) {
            {
                navController.popBackStack()
            }
        }
        val onDomicilio: () -> Unit = remember(navController) {
            {
                navController.navigate(route = Screen.Domicilio.route)
            }
        }
        DescripReporteScreen(reporteData,onBack,onDomicilio)
    }
}
