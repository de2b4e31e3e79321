/*
 * Hosts the app's Compose UI. The activity installs the splash screen, draws edge to edge and sets
 * the themed navigation host as its content. The host keeps one report draft, one user record and
 * one repository while it stays composed, and hands them to each report-step destination, so every
 * step fills the same draft. Leaving the thanks screen, by button or back press, clears the draft
 * and returns to Home. The saved-reports list opens a report by putting its folio into the
 * ViewReporte route, which is read back to load it.
 */
package mx.gob.selvetec.app072

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.material3.Text
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import dagger.hilt.android.AndroidEntryPoint
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import mx.gob.selvetec.app072.Models.ReporteRepository
import mx.gob.selvetec.app072.Utils.DEBUG_MODE
import mx.gob.selvetec.app072.Utils.ReporteData
import mx.gob.selvetec.app072.Utils.UserData
import mx.gob.selvetec.app072.ui.theme.App072Theme
import mx.gob.selvetec.app072.views.MisReportes.MisReportesScreen
import mx.gob.selvetec.app072.views.MisReportes.ViewReporteScreen
import mx.gob.selvetec.app072.views.NuevoReporte.ThanksScreen

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // usa la API compatibilidad antes de super.onCreate y setContent
        installSplashScreen()
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {
            App072Theme {
                AppNavHost()
            }
        }
    }
}

/**
 * The app's screens on their Screen routes. One ReporteData and one UserData are shared by the
 * whole report flow; each screen applies the system bar insets itself (Home pads its header, the
 * others through their Scaffold's top bar).
 */
@Composable
fun AppNavHost() {
    val navController = rememberNavController()
    // remember keeps this draft only while the host stays composed; if the activity is recreated,
    // a fresh draft starts, refilled with debug data when DEBUG_MODE is on.
    val reporteData = remember { ReporteData().apply { if (DEBUG_MODE) fillDebugData() } }
    val usuario = remember { UserData() }
    val context = LocalContext.current
    val repository = remember { ReporteRepository(context) }
    // The draft is cleared before popping, so the next report starts empty. With inclusive =
    // false, Home stays on the stack and every screen above it is removed.
    val toHome: () -> Unit = {
        reporteData.clear()
        navController.popBackStack(Screen.Home.route, inclusive = false)
    }
    NavHost(navController = navController, startDestination = Screen.Home.route) {
        composable(Screen.Home.route) { HomeScreen(onNavigate = { navController.navigate(it) }) }
        // Each destination helper gets the shared state and returns a function, which is then
        // called with this back stack entry.
        composable(Screen.Persona.route) { PersonaReporteDestination(usuario, reporteData, navController)(it) }
        composable(Screen.Servicio.route) { ServicioReporteDestination(reporteData, navController)(it) }
        composable(Screen.Descripcion.route) { DescripReporteDestination(reporteData, navController)(it) }
        composable(Screen.Domicilio.route) { DomicilioReporteDestination(reporteData, navController)(it) }
        composable(Screen.Geo.route) { GeoReporteDestination(reporteData, navController)(it) }
        composable(Screen.Detail.route) { DetailReporteDestination(reporteData, navController)(it) }
        composable(Screen.Thanks.route) {
            // Takes over system back here, so it also clears the draft and returns Home instead of
            // stepping back into the finished flow.
            BackHandler(onBack = toHome)
            ThanksScreen(folio = reporteData.folio, onHome = toHome)
        }
        composable(Screen.MisReportes.route) {
            MisReportesScreen(
                onBack = { navController.popBackStack() },
                onOpen = { folio -> navController.navigate(Screen.ViewReporte.route.replace("{folio}", folio)) }
            )
        }
        composable(Screen.ViewReporte.route) { entry ->
            val folio = entry.arguments?.getString("folio") ?: ""
            val reporte by repository.getByFolio(folio).collectAsState(initial = null)
            // The state starts at null, so nothing is drawn until the repository emits a report
            // for this folio.
            reporte?.let { ViewReporteScreen(reporte = it, onBack = { navController.popBackStack() }) }
        }
    }
}

@Composable
fun Greeting(name: String, modifier: Modifier = Modifier) {
    Text(
        text = "Hello $name!",
        modifier = modifier
    )
}

@Preview(showBackground = true)
@Composable
fun GreetingPreview() {
    App072Theme {
        Greeting("Android")
    }
}
