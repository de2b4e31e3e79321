/*
 * Renders one report as a card body: a header row with an icon, the folio, the service and a
 * status pill, then three detail rows for description, address and date, separated by light
 * dividers. The report is passed once to the constructor, and Content reads its fields while
 * composing. ReporteStatusText and ReportDetailRow handle the pill text and each detail row.
 */
package mx.gob.selvetec.app072.views.MisReportes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Assignment
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import mx.gob.selvetec.app072.Models.ReporteEntity
import mx.gob.selvetec.app072.Models.statusColor
import mx.gob.selvetec.app072.Models.humanizar

/**
 * The report is a constructor val, so showing different data takes a new instance; Content only
 * reads it and never changes it.
 */
class ReporteCardContent(private val currentReporte: ReporteEntity) {

    /**
     * Being an extension on ColumnScope, Content can only be called inside a Column-style scope,
     * as in `with(card) { Content() }`.
     */
    @Composable
    fun ColumnScope.Content(){
        Column(modifier = Modifier.padding(16.dp)) {
            // CABECERA
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .background(Color(0xFFEDF3FE), RoundedCornerShape(12.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    // contentDescription is null, so screen readers skip this icon; the folio text
                    // beside it carries the meaning.
                    Icon(
                        imageVector = Icons.Default.Assignment,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = Color(0xFF042058)
                    )
                }
                Spacer(modifier = Modifier.width(12.dp))
                // weight(1f) gives this column all the row width left over after the 48dp box, the
                // 12dp spacer and the pill. That keeps the pill at the right edge, and long folio
                // or service text wraps instead of pushing the pill out.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = currentReporte.folio,
                        color = Color(0xFF042058),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = currentReporte.servicio,
                        color = Color.Gray,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                // Status Pill
                Surface(
                    shape = RoundedCornerShape(16.dp),
                    color = currentReporte.statusColor
                ) {
                    // The pill's background comes from statusColor of the same report, so its
                    // text and color stay in step.
                    ReporteStatusText(currentReporte)
                }
            }

            Spacer(modifier = Modifier.height(24.dp))

            // CUERPO
            ReportDetailRow(Icons.Default.Description, "Descripción", currentReporte.descripcion)
            // The 16dp vertical padding sets the gap between detail rows, so only the dividers
            // space them.
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 16.dp),
                color = Color(0xFFF0F0F0)
            )
            // The address is one string: calle, numero and colonia joined by spaces, then a comma
            // and cp, so empty fields leave extra spaces.
            ReportDetailRow(Icons.Default.LocationOn, "Domicilio", "${currentReporte.calle} ${currentReporte.numero} ${currentReporte.colonia}, ${currentReporte.cp}")
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 16.dp),
                color = Color(0xFFF0F0F0)
            )
            // The creation timestamp goes through humanizar rather than being shown raw.
            ReportDetailRow(Icons.Default.Event, "Fecha y Hora", currentReporte.created.humanizar())
        }
    }
}
