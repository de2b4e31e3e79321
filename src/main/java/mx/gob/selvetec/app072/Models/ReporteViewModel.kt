/*
 * Sends new reports to the server, stores them locally, attaches photo evidence through a log
 * entry, and refreshes report status from the server into the repository. Each launched operation
 * raises isLoading and lowers it once the server result has been handled. All but uploadEvidencias
 * clear the previous error first. Suspend members instead run in the caller's coroutine and leave
 * both flows untouched.
 */
package mx.gob.selvetec.app072.Models

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import mx.gob.selvetec.app072.Utils.Api
import mx.gob.selvetec.app072.Utils.ReporteData

class ReporteViewModel @Inject constructor(
    private val api: Api,
    private val repository: ReporteRepository
) : ViewModel() {

    /**
     * A single flag, not a count, so whichever launched operation finishes first sets it back to
     * false.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    /**
     * Holds the last user-facing message, or null when there is none. It is set from the server's
     * message, the exception's localized message, or a Spanish default text.
     */
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error

    // Función para guardar en la API (Server)
    fun saveReporte(reporteData: ReporteData, onSuccess: (String, String, String) -> Unit) {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null

            // Builds the fields the save endpoint expects. The contact phone is sent under both
            // telefono_contacto and telefono_origen, and origen is fixed to Móvil.
            val params = mapOf(
                "origen" to "Móvil",
                "nombre" to reporteData.personaNombre,
                "paterno" to reporteData.personaPaterno,
                "materno" to reporteData.personaMaterno,
                "telefono_contacto" to reporteData.personaTelefono,
                "telefono_origen" to reporteData.personaTelefono,

                // DATOS DEL SERVICIO/REPORTE
                "descripcion" to reporteData.descripcion,
                "servicio_uid" to reporteData.servicioUid,

                // UBICACIÓN DEL INCIDENTE (Domicilio)
                "calle_uid" to reporteData.domicilio_calle_uid,
                "num_ext" to reporteData.domicilio_numero,
                "colonia_uid" to reporteData.domicilio_colonia_uid,
                "cp" to reporteData.domicilio_cp,
                "referencia" to reporteData.domicilio_referencia,

                "latitud" to reporteData.ubicacion.latitude,
                "longitud" to reporteData.ubicacion.longitude
            )

            api.request("solicitudes/save", params)
                .onSuccess { response ->
                    val success = response["success"] as? Boolean ?: false
                    // A response without a boolean success field counts as a failure. On success,
                    // a missing folio, uid or created value reaches the callback as an empty
                    // string, and the error stays null.
                    if (success) {
                        val folio = response["folio"] as? String ?: ""
                        val uid = response["uid"] as? String ?: ""
                        val created = response["created"] as? String ?: ""
                        onSuccess(folio, uid, created)
                    } else {
                        _error.value = response["message"] as? String ?: "Error desconocido"
                    }
                }
                .onFailure { e ->
                    _error.value = e.localizedMessage ?: "Error de conexión"
                }
            // Runs after either branch, so loading is cleared on success, on server rejection and
            // on connection failure alike.
            _isLoading.value = false
        }
    }

    // Función para guardar en la DB Local (Room)
    suspend fun saveToLocal(reporte: ReporteEntity) {
        // Suspends until the repository call returns and changes neither loading nor error.
        repository.guarda(reporte)
    }

    // Bitacora (Evidencia de Envío)
    fun uploadEvidencias(solicitudUid: String, imagenes: List<ByteArray>) {
        // Creates one log entry for the request, then uploads each image against its uid in list
        // order. A failed image is only logged and the rest still upload. A failed log entry skips
        // every upload and sets the error.
        viewModelScope.launch {
            // The error is not cleared here, so a message from an earlier operation stays visible
            // during the upload.
            _isLoading.value = true

            // 1. Crear Bitacora
            api.saveBitacora(solicitudUid, "envio de evidencias fotograficas")
                .onSuccess { bitacoraUid ->
                    // 2. Subir imágenes
                    imagenes.forEach { imgBytes ->
                        api.uploadFileChunks(imgBytes, "Bitacora", bitacoraUid, "evidencia")
                            .onFailure { error ->
                                Log.e("ReporteViewModel", "Error subiendo imagen: ${error.message}")
                            }
                    }
                }
                .onFailure { error ->
                    _error.value = "Error al crear bitácora: ${error.message}"
                }
            _isLoading.value = false
        }
    }

    // Función delegada directamente sin usar viewModelScope.launch
    suspend fun uploadImage(
        imageData: ByteArray,
        id: Int,
        bitacoraUid: String
    ): Result<Map<String, Any>> {
        // Returns the api result unchanged, without touching isLoading or error.
        return api.uploadImage(imageData, id, bitacoraUid)
    }

    fun refreshReporte(folio: String) {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null

            api.request("solicitudes/status", mapOf("folio" to folio))
                .onSuccess { response ->
                    val success = response["success"] as? Boolean ?: false
                    // If data is absent or not a map, the else branch runs even when success is
                    // true, showing the server message or the default text.
                    val data = response["data"] as? Map<*, *>

                    if (success && data != null) {
                        repository.updateReporteFromStatus(data)
                    } else {
                        val msg = response["message"]?.toString() ?: "Error al actualizar status"
                        _error.value = msg
                    }
                }
                .onFailure { e ->
                    _error.value = e.localizedMessage ?: "Error de conexión"
                }
            _isLoading.value = false
        }
    }

    fun refreshAllReportes() {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null

            // Only folios the repository reports as pending are queried, all in one request.
            val folios = repository.getFoliosPendientes()
            // With no pending folios nothing is sent. Loading must be cleared here because the
            // return skips the reset at the end.
            if (folios.isEmpty()) {
                _isLoading.value = false
                return@launch
            }

            // Same endpoint as the single refresh, but the list goes under folios, and data is
            // expected to be a list with one map per report, each passed to the repository in
            // turn.
            api.request("solicitudes/status", mapOf("folios" to folios))
                .onSuccess { response ->
                    val success = response["success"] as? Boolean ?: false
                    val dataList = response["data"] as? List<*>

                    if (success && dataList != null) {
                        dataList.forEach { item ->
                            repository.updateReporteFromStatus(item as Map<*, *>)
                        }
                    } else {
                        _error.value = response["message"]?.toString() ?: "Error al actualizar reportes"
                    }
                }
                .onFailure { e ->
                    _error.value = e.localizedMessage ?: "Error de conexión"
                }
            _isLoading.value = false
        }
    }
}
