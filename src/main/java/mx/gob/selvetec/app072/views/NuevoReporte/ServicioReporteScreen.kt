/*
 * Shows the report step where the user picks a service type from six fixed cards laid out in a
 * two-column grid. ServicioReporteScreen owns that list and reads the current choice from the
 * shared ReporteData. When a card is tapped, it writes both the uid and the name into ReporteData
 * and then calls onNext; onBack is wired to the top bar. ServicioCard is stateless and draws one
 * entry, changing its border, tint and text style only through the isSelected flag it receives.
 * The mutable ReporteData is the only state shared here, so code after this step sees the choice
 * only through that same instance.
 */
package mx.gob.selvetec.app072.views.NuevoReporte

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Eco
import androidx.compose.material.icons.filled.Lightbulb
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.Pets
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import mx.gob.selvetec.app072.Utils.AppTopBar
import mx.gob.selvetec.app072.Utils.ReporteData
import mx.gob.selvetec.app072.ui.theme.MyTheme

/**
 * The list is built again on every recomposition. The highlight reflects whatever servicioUid
 * holds when the screen is composed, for example a service chosen earlier when this step is shown
 * again.
 */
@Composable
fun ServicioReporteScreen(
    reporteData: ReporteData,
    onBack: () -> Unit,
    onNext: () -> Unit
) {

    // Each uid is the value compared against reporteData.servicioUid, so editing one stops a card
    // from showing as selected for data that already holds the old uid.
    val servicios = listOf(
        ServicioItem("Recolección de Basura", "30e90aa3-202d-11e9-86b6-503eaa025308", Icons.Default.Delete),
        ServicioItem("Animales Muertos", "30e93423-202d-11e9-86b6-503eaa025308", Icons.Default.Pets),
        ServicioItem("Lampara Apagada", "30e03bf2-202d-11e9-86b6-503eaa025308", Icons.Default.Lightbulb),
        ServicioItem("Contaminación", "30f81393-202d-11e9-86b6-503eaa025308", Icons.Default.Eco),
        ServicioItem("Bache", "30e006f5-202d-11e9-86b6-503eaa025308", Icons.Default.Warning),
        ServicioItem("Otro", "30f4930b-202d-11e9-86b6-503eaa025308", Icons.Default.MoreHoriz)
    )

    // MyTheme() is called separately here and in each ServicioCard, and the colors are read from
    // that result.
    val theme = MyTheme()

    // The Scaffold's padding is applied before the background, so the grey fills only the area
    // below the top bar. The 16.dp inner padding then insets the title and grid from that grey
    // area.
    Scaffold(
        topBar = { AppTopBar("Tipo de Servicio", onBack) }
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .background(Color(0xFFF5F5F5))
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // This title takes its own height plus 20.dp, and the grid below gets whatever is
            // left.
            Text(
                text = "Selecciona el servicio a reportar:",
                modifier = Modifier.padding(bottom = 20.dp),
                color = theme.blueDark,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )

            // Grilla de iconos (2 columnas)
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // A card is highlighted only when servicioUid equals its uid exactly; tapping a card
                // records it in reporteData before calling onNext.
                items(servicios) { servicio ->
                    ServicioCard(
                        servicio = servicio,
                        isSelected = reporteData.servicioUid == servicio.uid,
                        onClick = {
                            reporteData.servicioUid = servicio.uid
                            reporteData.servicioNombre = servicio.nombre
                            onNext()
                        }
                    )
                }
            }
        }
    }
}

/**
 * Draws one selectable tile. It has no state of its own: the caller decides isSelected and what a
 * tap does.
 */
@Composable
fun ServicioCard(servicio: ServicioItem, isSelected: Boolean, onClick: () -> Unit) {
    val theme = MyTheme()
    // An unselected card keeps a 0.dp transparent border instead of dropping the modifier, so the
    // modifier chain is the same in both states.
    val borderWidth = if (isSelected) 3.dp else 0.dp
    val borderColor = if (isSelected) theme.blue else Color.Transparent

    // The fixed 140.dp height gives three rows for six items, which is 452.dp including the two
    // 16.dp gaps. The grid scrolls when its weighted space is shorter than that. The border uses
    // the same 16.dp rounded shape as the card, so it follows the corners.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(140.dp)
            .clickable { onClick() }
            .border(borderWidth, borderColor, RoundedCornerShape(16.dp)),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        // Centering on both axes keeps the icon and the label grouped in the middle of the 140.dp
        // tile.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // contentDescription is null because the label below already names the service.
            Icon(
                imageVector = servicio.icon,
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = if (isSelected) theme.blue else theme.blueDark
            )
            Spacer(Modifier.height(12.dp))
            // Names such as "Recolección de Basura" can wrap inside a half-width card. The 18.sp
            // lineHeight keeps the wrapped lines close together, and TextAlign.Center keeps every
            // line centered.
            Text(
                text = servicio.nombre,
                color = if (isSelected) theme.blue else Color.Black,
                fontSize = 14.sp,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = 18.sp
            )
        }
    }
}
