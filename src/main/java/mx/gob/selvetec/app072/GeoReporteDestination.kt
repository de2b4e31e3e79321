/*
 * Hosts the location step of a new report. GeoReporteScreen gets the ReporteData held by this
 * destination; back pops the current entry, and forward pushes Screen.Detail.route.
 */
package mx.gob.selvetec.app072

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import mx.gob.selvetec.app072.Utils.ReporteData
import mx.gob.selvetec.app072.views.NuevoReporte.GeoReporteScreen

internal class GeoReporteDestination(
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
        // Detail is the step whose own forward callback pushes Thanks, so this is the last step
        // before the report's closing screen.
        val onDetail: () -> Unit = remember(navController) {
            {
                navController.navigate(route = Screen.Detail.route)
            }
        }

        GeoReporteScreen(reporteData,onBack,onDetail)
    }
}
