/*
 * Holds every field of one report form as Compose snapshot state, so composables reading a field
 * recompose when it changes. Text fields start empty, attached images are kept as raw byte arrays
 * in an observable list, and the map position starts at a fixed coordinate. clear() puts every
 * property back to that starting state, and fillDebugData() fills in a sample report.
 */
package mx.gob.selvetec.app072.Utils

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.google.android.gms.maps.model.LatLng

class ReporteData {
    var folio by mutableStateOf("")
    var personaNombre by mutableStateOf("")
    var personaPaterno by mutableStateOf("")
    var personaMaterno by mutableStateOf("")
    var personaTelefono by mutableStateOf("")
    var descripcion by mutableStateOf("")
    var servicioUid by mutableStateOf("")
    var servicioNombre by mutableStateOf("")
    /**
     * This is a val, so one list instance lasts for the object's lifetime. Callers change it in
     * place, and clear() empties it rather than replacing it, so observers keep a valid reference.
     */
    val imagenesData: SnapshotStateList<ByteArray> = mutableStateListOf<ByteArray>()
    var domicilio_calle by mutableStateOf("")
    var domicilio_calle_uid by mutableStateOf("")
    var domicilio_numero by mutableStateOf("")
    var domicilio_colonia by mutableStateOf("")
    var domicilio_colonia_uid by mutableStateOf("")
    var domicilio_referencia by mutableStateOf("")
    var domicilio_cp by mutableStateOf("")
    /**
     * clear() repeats this default coordinate. Changing one without the other would make a cleared
     * report start somewhere different from a new one.
     */
    var ubicacion by mutableStateOf(LatLng(24.0241497, -104.6704623))

    fun clear() {
        folio = ""
        personaNombre = ""
        personaPaterno = ""
        personaMaterno = ""
        personaTelefono = ""
        descripcion = ""
        servicioUid = ""
        servicioNombre = ""
        imagenesData.clear()
        domicilio_calle = ""
        domicilio_calle_uid = ""
        domicilio_numero = ""
        domicilio_colonia = ""
        domicilio_colonia_uid = ""
        domicilio_referencia = ""
        domicilio_cp = ""
        ubicacion = LatLng(24.0241497, -104.6704623)
    }

    /**
     * Leaves folio, imagenesData and ubicacion untouched, so after clear() they stay empty or at
     * the default position. Each *_uid is set together with its display name, keeping each pair
     * consistent.
     */
    fun fillDebugData() {
        personaNombre = "Prueba Debug"
        personaPaterno = "App"
        personaMaterno = "072"
        personaTelefono = "6181234567"
        descripcion =
            "Este es un reporte de prueba generado automáticamente por el modo DEBUG para agilizar las pruebas del formulario."
        servicioUid = "d87042a0-4966-4148-89c0-6d87e07a339b"
        servicioNombre = "ALUMBRADO PÚBLICO"
        domicilio_calle = "CONSTITUCIÓN"
        domicilio_calle_uid = "9621b181-4201-4475-8167-1726a7f805a8"
        domicilio_numero = "100"
        domicilio_colonia = "ZONA CENTRO"
        domicilio_colonia_uid = "58019777-6950-48e0-94d3-189f7f490a07"
        domicilio_referencia = "ENTRE 20 DE NOVIEMBRE Y NEGRETE"
        domicilio_cp = "34000"
    }
}
