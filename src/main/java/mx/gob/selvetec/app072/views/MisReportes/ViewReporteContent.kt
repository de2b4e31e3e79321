/*
 * Composables for the detail of one stored report. ReporteStatusText renders the status string
 * exactly as stored, white on whatever pill its caller draws. ViewReporteContent lays out three
 * list items: the shared report card, a horizontal row of photos decoded from their stored file
 * paths (present only when there are images), and a card with one BitacoraTimelineItem per entry.
 */
package mx.gob.selvetec.app072.views.MisReportes

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import mx.gob.selvetec.app072.Models.BitacoraEntity
import mx.gob.selvetec.app072.Models.ImagenEntity
import mx.gob.selvetec.app072.Models.ReporteEntity

/**
 * The status text inside the card's pill.
 */
@Composable
fun ReporteStatusText(reporte: ReporteEntity) {
    Text(
        text = reporte.status,
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
        color = Color.White,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * One stored report: its card, the photos kept on the phone and the bitácora timeline, in a list
 * that pull to refresh can scroll.
 */
@Composable
fun ViewReporteContent(imagenes: List<ImagenEntity>, reporte: ReporteEntity, bitacoras: List<BitacoraEntity>) {
    // Every timeline item receives this same State, which is set to the newest bitacoras list on
    // each recomposition.
    val bitacorasState = rememberUpdatedState(bitacoras)
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        item {
            Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = Color.White)) {
                with(ReporteCardContent(reporte)) { Content() }
            }
        }
        if (imagenes.isNotEmpty()) item {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Photos are keyed by image id, which the dat_imagenes primary key keeps unique.
                items(imagenes, key = { it.id }) { imagen ->
                    val bitmap = remember(imagen.path) { BitmapFactory.decodeFile(imagen.path)?.asImageBitmap() }
                    bitmap?.let { Image(bitmap = it, contentDescription = "Foto del reporte", modifier = Modifier.size(100.dp)) }
                }
            }
        }
        item {
            Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = Color.White)) {
                bitacoras.forEachIndexed { index, entry ->
                    with(BitacoraTimelineItem(index, bitacorasState, entry)) { Content() }
                }
            }
        }
    }
}
