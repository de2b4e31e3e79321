/*
 * Shows the detail step of a new report. DetailReporteScreen gets the ReporteData held here; back
 * pops this entry, and the forward callback pushes Screen.Thanks.route.
 */
package mx.gob.selvetec.app072

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import mx.gob.selvetec.app072.Utils.ReporteData
import mx.gob.selvetec.app072.views.NuevoReporte.DetailReporteScreen

internal class DetailReporteDestination(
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
        // This pushes Thanks without popping anything, so the earlier report steps stay on the
        // back stack beneath it.
        val onThanks: () -> Unit = remember(navController) {
            {
                navController.navigate(route = Screen.Thanks.route)
            }
        }
        DetailReporteScreen(reporteData,onBack,onThanks)
    }
}
