/*
 * Lists the reports stored on the phone from ReporteRepository.todasLasSolicitudes(), a Flow
 * collected as state that starts from an empty list, so the screen shows no cards until the first
 * emission. The view model's isLoading drives the pull-to-refresh indicator, and
 * refreshAllReportes() is the refresh action. The cards change only when the repository's Flow
 * emits again, not through the view model. Each card passes the report's folio, not its id, to
 * onOpen.
 */
package mx.gob.selvetec.app072.views.MisReportes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import mx.gob.selvetec.app072.Models.ReporteEntity
import mx.gob.selvetec.app072.Models.ReporteRepository
import mx.gob.selvetec.app072.Models.ReporteViewModel
import mx.gob.selvetec.app072.Utils.AppTopBar
import mx.gob.selvetec.app072.ui.theme.MyTheme

/**
 * The reports stored on the phone; pulling refreshes their status from the server and a tap
 * opens one.
 */
@Composable
fun MisReportesScreen(
    onBack: () -> Unit,
    onOpen: (String) -> Unit,
    viewModel: ReporteViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Remembered so that recompositions reuse the same repository instead of building a new one
    // each time.
    val repository = remember { ReporteRepository(context) }
    val reportes by repository.todasLasSolicitudes().collectAsState(initial = emptyList())
    val isLoading by viewModel.isLoading.collectAsState()

    Scaffold(
        topBar = { AppTopBar(title = "Mis Reportes", onBack = onBack) },
        containerColor = MyTheme().background()
    ) { padding ->
        PullToRefreshBox(
            isRefreshing = isLoading,
            onRefresh = { viewModel.refreshAllReportes() },
            modifier = Modifier.fillMaxSize().padding(padding)
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                items(
                    count = reportes.size,
                    key = ItemKeyFunction({ _, item -> (item as ReporteEntity).id }, reportes),
                    contentType = ItemContentTypeFunction(reportes)
                ) { index ->
                    val reporte = reportes[index]
                    Card(
                        onClick = { onOpen(reporte.folio) },
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(containerColor = Color.White)
                    ) {
                        // The same card body that ViewReporteContent shows in the detail view, so
                        // a change to ReporteCardContent appears in both places.
                        with(ReporteCardContent(reporte)) { Content() }
                    }
                }
            }
        }
    }
}
