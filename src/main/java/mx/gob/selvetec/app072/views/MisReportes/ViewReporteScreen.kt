/*
 * Shows the summary of one report. It keeps reading the report, its images and its log entries as
 * flows from a repository built inside the composition. The view model supplies only the loading
 * flag and the pull-to-refresh action, so refreshed data reaches the screen only through those
 * flows. ViewReporteContent draws the result, and the two small composables below lay out label
 * and value pairs.
 */
package mx.gob.selvetec.app072.views.MisReportes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import mx.gob.selvetec.app072.Models.ReporteEntity
import mx.gob.selvetec.app072.Models.ReporteRepository
import mx.gob.selvetec.app072.Models.ReporteViewModel
import mx.gob.selvetec.app072.Utils.AppTopBar
import mx.gob.selvetec.app072.ui.theme.MyTheme

/**
 * The reporte argument serves two roles: it is the first value shown before the database flow
 * emits, and it is the fallback when that flow yields null.
 */
@Composable
fun ViewReporteScreen(
    reporte: ReporteEntity,
    onBack: () -> Unit,
    viewModel: ReporteViewModel = hiltViewModel()
) {
    val theme = MyTheme()
    // The context is read here because the ReporteRepository constructor takes it.
    val context = LocalContext.current
    // This flag both shows the refresh spinner and tells PullToRefreshBox when a refresh has
    // finished.
    val isLoading by viewModel.isLoading.collectAsState()

    // 1. Obtener el repositorio para escuchar cambios directos en la DB
    val repository = remember { ReporteRepository(context) }

    // 2. Estado que se actualiza cuando el reporte cambia en la DB
    val reporteActualizado by repository.getByFolio(reporte.folio).collectAsState(initial = reporte)

    // Usamos reporteActualizado para que la UI reaccione al instante
    val currentReporte = reporteActualizado ?: reporte

    // Images are looked up by the report's id and log entries by its folio. Both start as empty
    // lists, so the first frame shows neither until their flows emit.
    val imagenes by repository.getImagenes(currentReporte.id).collectAsState(initial = emptyList())
    val bitacoras by repository.getBitacorasByFolio(currentReporte.folio).collectAsState(initial = emptyList())

    // The Scaffold's padding is applied to the refresh box so the content starts below the top
    // bar. A pull calls refreshReporte with the current folio.
    Scaffold(
        topBar = {
            AppTopBar(
                title = "Resúmen del Reportes",
                onBack = onBack
            )
        },
        containerColor = theme.background()
    ) { paddingValues ->
        PullToRefreshBox(
            isRefreshing = isLoading,
            onRefresh = { viewModel.refreshReporte(currentReporte.folio) },
            modifier = Modifier.fillMaxSize().padding(paddingValues)
        ) {
            ViewReporteContent(imagenes = imagenes, reporte = currentReporte, bitacoras = bitacoras)
        }
    }
}
/**
 * Lays out a 48dp rounded, tinted square holding a 24dp icon. A 16dp gap follows, then a column
 * with a grey label above a bold black value.
 */
@Composable
fun ReportDetailRow(icon: ImageVector, label: String, value: String) {
    Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start, modifier = Modifier ) {
        Box(
            modifier = Modifier
                .size(48.dp)
                .background(Color(0xFFEDF3FE), RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.Center
        ) {
            Icon(icon, null, tint = Color(0xFF042058), modifier = Modifier.size(24.dp))
        }
        Spacer(Modifier.width(16.dp))
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(label, fontSize = 12.sp, color = Color.Gray, fontWeight = FontWeight.Bold)
            Text(value, fontSize = 15.sp, color = Color.Black, fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * Unlike ReportDetailRow, this sets no text colour, so both lines use the surrounding theme's
 * default colour.
 */
@Composable
fun LabelValue(label: String, value: String) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(label, fontSize = 11.sp, fontWeight = FontWeight.Normal)
        Text(value, fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
}
