package mx.gob.selvetec.app072.Models

import androidx.compose.ui.graphics.Color

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private val humanizarFormatter by lazy {
    // The day is unpadded, the month is spelled out in Spanish, and the hour uses a 12-hour clock
    // with a marker.
    SimpleDateFormat("d 'de' MMMM 'de' yyyy - h:mm a", Locale("es", "ES"))
}

// Color shown for each report status; unknown statuses fall back to gray.
val ReporteEntity.statusColor: Color
    get() = when (status.uppercase()) {
        "BUZÓN" -> Color(0xFF5B9DD2)
        "PROCESADO" -> Color(0xFFD25B97)
        "TERMINADO" -> Color(0xFF5BD2AD)
        "CANCELADO", "CANCELADO REPROCESO" -> Color(0xFFE59E57)
        "RECHAZADO" -> Color(0xFFE55757)
        else -> Color(0xFFBABABA)
    }

/**
 * This formats in the device's default time zone, since the formatter sets none.
 */
fun Date.humanizar(): String = humanizarFormatter.format(this)

/**
 * One autocomplete match from the server: its uid and the name shown.
 */
data class Suggestion(val id: String, val name: String)
