/*
 * Draws one row of a report's log timeline: a narrow left rail whose marker depends on where the
 * entry sits in the list, next to the entry's description and its creation date. The rail's shape
 * comes from the constructor's index and the current size of the shared bitacoras State. Because
 * Content reads that State, the row recomposes when the list changes. The first entry gets a blue
 * ringed dot, the last a grey dot, and entries in between only a line, so stacked rows form one
 * continuous track.
 */
package mx.gob.selvetec.app072.views.MisReportes

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import java.util.Date
import mx.gob.selvetec.app072.Models.BitacoraEntity
import mx.gob.selvetec.app072.Models.humanizar

class BitacoraTimelineItem(private val index: Int, private val bitacoras: State<List<BitacoraEntity>>, private val entry: BitacoraEntity) {
    @Composable
    fun ColumnScope.Content() {

        // IntrinsicSize.Min bounds the row height by its children, so the rail's fillMaxHeight and
        // weight(1f) stretch to match the text column's height.
        Row(
                modifier = Modifier
                        .padding(16.dp)
                        .height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
        ) {

            // Barra de estados del reporte
            Column(
                    modifier = Modifier
                            .fillMaxHeight()
                            .width(24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // This is checked before the last-entry branch, so a one-item list shows only the
                // blue dot.
                if (index == 0) {
                    // The border is drawn at the 20dp edge and the background after 4dp padding,
                    // giving a 2dp ring, a 2dp gap and a 12dp filled core.
                    Box(
                            modifier = Modifier
                                    .size(20.dp)
                                    .border(2.dp, Color(0xFF3B82F6), CircleShape)
                                    .padding(4.dp)
                                    .background(Color(0xFF3B82F6), CircleShape)
                    )
                    // The connector below the dot appears only when another entry follows;
                    // weight(1f) gives it the height left under the dot.
                    if (bitacoras.value.size > 1) {
                        Box(
                                modifier = Modifier
                                        .width(2.dp)
                                        .weight(1f)
                                        .background(Color(0xFF3B82F6).copy(alpha = 0.3f))
                        )
                    }
                } else if (index == bitacoras.value.size - 1) {
                    // The line fills the space above the grey dot, joining the line of the row
                    // before.
                    Box(
                            modifier = Modifier
                                    .width(2.dp)
                                    .weight(1f)
                                    .background(Color(0xFF3B82F6).copy(alpha = 0.3f))
                    )
                    Box(
                            modifier = Modifier
                                    .size(14.dp)
                                    .background(Color.LightGray, CircleShape)
                    )
                } else {
                    // Middle entries have no dot, only a line spanning the full row height.
                    Box(
                            modifier = Modifier
                                    .width(2.dp)
                                    .fillMaxHeight()
                                    .background(Color(0xFF3B82F6).copy(alpha = 0.3f))
                    )
                }

            }

            Spacer(Modifier.width(16.dp))

            // Descripcion del evento
            Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                            .weight(1f)
            ) {
                Text(
                        text = entry.descripcion,
                        color = Color.Black.copy(alpha = 0.8f),
                        style = MaterialTheme.typography.bodyLarge
                )
                Spacer(Modifier.height(4.dp))
                // Passing created to Date(Long) treats it as milliseconds since the epoch;
                // humanizar turns it into the shown label.
                val fecha = Date(entry.created).humanizar()
                Text(
                        text = fecha,
                        color = Color.Gray,
                        style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
