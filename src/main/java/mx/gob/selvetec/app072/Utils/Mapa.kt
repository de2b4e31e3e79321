/*
 * Shows a map centred on a report's street address and lets the user correct the point by dragging
 * a marker. The address is built from the ReporteData fields and geocoded off the main thread. The
 * first match moves both the shared marker-position state and the camera, and the end of a drag
 * updates the same state. Both paths write the chosen LatLng into reporteData.ubicacion, where the
 * caller can read the final location.
 */
package mx.gob.selvetec.app072.Utils

import android.location.Geocoder
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun MapaPorDireccion(
    reporteData: ReporteData,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Construir la dirección completa
    val direccion = remember(reporteData) {
        "${reporteData.domicilio_calle} ${reporteData.domicilio_numero}, " +
        "${reporteData.domicilio_colonia}, " +
        "${reporteData.domicilio_cp}, Durango, Durango, México"
    }
    // Estado para la posición del marcador
    val markerPosition = remember { mutableStateOf(LatLng(24.0277, -104.6532)) }
    // Estado de la cámara
    val cameraPositionState = rememberCameraPositionState {
        // This initializer runs only on first composition, so later camera moves come from animate
        // in the effect below.
        position = CameraPosition.fromLatLngZoom(markerPosition.value, 15f)
    }
    // Geocodificar la dirección cuando cambia
    LaunchedEffect(direccion) {
        val geocoder = Geocoder(context, Locale.getDefault())
        try {
            // Realizar la geocodificación en un hilo secundario
            val coordenadas = withContext(Dispatchers.IO) {
                // The lookup can block on the network, so it runs on the IO dispatcher; asking for
                // one result keeps only the best match.
                geocoder.getFromLocationName(direccion, 1)
            }
            // A null or empty result leaves the marker, camera and ubicacion untouched.
            coordenadas?.firstOrNull()?.let { address ->
                val latLng = LatLng(address.latitude, address.longitude)
                // Mover el marcador y la cámara
                markerPosition.value = latLng
                val update = CameraUpdateFactory.newLatLngZoom(latLng, 15f)
                // animate suspends for about 1000 ms; if direccion changes meanwhile, the effect
                // restarts with the new address and this ubicacion write is skipped.
                cameraPositionState.animate(update, 1000)
                reporteData.ubicacion = latLng
            }
        } catch (e: IOException) {
            // Only IOException is caught here; the marker keeps its previous position.
            Log.e("MapaPorDireccion", "Geocode failed: ${e.localizedMessage}")
        }
    }
    GoogleMap(
        modifier = modifier,
        cameraPositionState = cameraPositionState
    ) {
        // Marcador arrastrable
        Marker(
            state = MarkerState(position = markerPosition.value),
            draggable = true
        )
        // Actualizar la ubicación al terminar de arrastrar el marcador
        MapEffect(markerPosition.value) { googleMap ->
            googleMap.setOnMarkerDragListener(object :
                com.google.android.gms.maps.GoogleMap.OnMarkerDragListener {
                override fun onMarkerDragStart(marker: com.google.android.gms.maps.model.Marker) {}
                override fun onMarkerDrag(marker: com.google.android.gms.maps.model.Marker) {}
                // Only the end of a drag is handled, so state changes once per drag; writing
                // markerPosition re-keys the MapEffect, which installs this listener again.
                override fun onMarkerDragEnd(marker: com.google.android.gms.maps.model.Marker) {
                    val newPos = marker.position
                    markerPosition.value = newPos
                    reporteData.ubicacion = newPos
                }
            })
        }
    }
}
