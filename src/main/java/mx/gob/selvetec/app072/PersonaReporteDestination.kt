/*
 * Runs the first step of a new report. PersonaReporteScreen receives the UserData together with
 * the ReporteData being filled in. Forward pushes Screen.Servicio.route; leaving goes through
 * onClear rather than a plain pop.
 */
package mx.gob.selvetec.app072

import android.util.Log

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import mx.gob.selvetec.app072.Utils.ReporteData
import mx.gob.selvetec.app072.Utils.UserData
import mx.gob.selvetec.app072.views.NuevoReporte.PersonaReporteScreen

internal class PersonaReporteDestination(
    private val usuario: UserData,
    private val reporteData: ReporteData,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {

        // Leaving the first step discards the report in progress
        val onClear: () -> Unit = remember(navController) {
            {
                // The back stack is popped first, then clear() empties the ReporteData this
                // destination holds. Each call also writes a CLEAR entry under the PERSONA log
                // tag.
                navController.popBackStack()
                reporteData.clear()
                Log.e("PERSONA", "CLEAR")
            }
        }
        val onServicio: () -> Unit = remember(navController) {
            {
                navController.navigate(route = Screen.Servicio.route)
            }
        }
        PersonaReporteScreen(usuario,reporteData,onClear, onServicio  )
    }
}
