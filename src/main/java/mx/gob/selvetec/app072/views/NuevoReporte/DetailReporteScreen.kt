/*
 * Shows the collected ReporteData as label-value rows and sends it. saveReporte posts the data
 * and, on success, calls back with the server's folio, uid and creation time. The callback writes
 * the folio into reporteData, snapshots the photo list and parses the time, and then a coroutine
 * saves a ReporteEntity, stores the photos under the uid, uploads them if there are any and calls
 * onNext. Failures reach the screen through the view model's error state, shown in red, and
 * isLoading adds a spinner.
 */
package mx.gob.selvetec.app072.views.NuevoReporte

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mx.gob.selvetec.app072.Models.ReporteEntity
import mx.gob.selvetec.app072.Models.ReporteRepository
import mx.gob.selvetec.app072.Models.ReporteViewModel
import mx.gob.selvetec.app072.Utils.AppTopBar
import mx.gob.selvetec.app072.Utils.ButtonNext
import mx.gob.selvetec.app072.Utils.ReporteData
import mx.gob.selvetec.app072.views.MisReportes.LabelValue

/**
 * Last step: the summary of the report. Sending it stores the server's folio, the report and its
 * photos on the phone and sends the photos as evidence before moving on.
 */
@Composable
fun DetailReporteScreen(
    reporteData: ReporteData,
    onBack: () -> Unit,
    onNext: () -> Unit,
    viewModel: ReporteViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Remembered so that recompositions reuse one repository for the photo save below.
    val repository = remember { ReporteRepository(context) }
    val isLoading by viewModel.isLoading.collectAsState()
    // Collected so that a refused send, such as a missing name field, appears as red text above
    // the button.
    val error by viewModel.error.collectAsState()

    Scaffold(
        topBar = { AppTopBar("Resumen del Reporte", onBack) }
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .background(Color(0xFFF5F5F5))
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            LabelValue("Persona", "${reporteData.personaNombre} ${reporteData.personaPaterno} ${reporteData.personaMaterno}")
            LabelValue("Teléfono", reporteData.personaTelefono)
            LabelValue("Servicio", reporteData.servicioNombre)
            LabelValue("Descripción", reporteData.descripcion)
            LabelValue("Fotos", reporteData.imagenesData.size.toString())
            LabelValue("Domicilio", "${reporteData.domicilio_calle} ${reporteData.domicilio_numero}, ${reporteData.domicilio_colonia}, ${reporteData.domicilio_cp}")
            LabelValue("Referencia", reporteData.domicilio_referencia)
            // Printed as the raw decimal degrees with no rounding or formatting.
            LabelValue("Ubicación", "${reporteData.ubicacion.latitude}, ${reporteData.ubicacion.longitude}")

            error?.let { Text(it, color = Color.Red) }
            if (isLoading) CircularProgressIndicator()

            ButtonNext("Enviar") {
                viewModel.saveReporte(reporteData) { folio, uid, created ->
                    reporteData.folio = folio
                    // toList() copies the list at this moment, so the local save and the upload
                    // both work on the same photos even if imagenesData changes later.
                    val imagenes = reporteData.imagenesData.toList()
                    // The server's created text must match this pattern exactly, and it is read in
                    // the device's default time zone. If parsing throws or gives null, the local
                    // record takes the current time instead.
                    val fecha = runCatching {
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(created)
                    }.getOrNull() ?: Date()
                    // On Main, so that onNext navigates on the main thread after the Room writes.
                    scope.launch(Dispatchers.Main) {
                        // The record mixes server values (uid as the id, the folio and the parsed
                        // time) with form values, and its status always starts as Pendiente.
                        // tipoReporte gets servicioUid, while servicio gets the name.
                        viewModel.saveToLocal(
                            ReporteEntity(
                                id = uid,
                                folio = folio,
                                nombre = reporteData.personaNombre,
                                paterno = reporteData.personaPaterno,
                                materno = reporteData.personaMaterno,
                                telefono = reporteData.personaTelefono,
                                descripcion = reporteData.descripcion,
                                tipoReporte = reporteData.servicioUid,
                                servicio = reporteData.servicioNombre,
                                calle = reporteData.domicilio_calle,
                                numero = reporteData.domicilio_numero,
                                colonia = reporteData.domicilio_colonia,
                                cp = reporteData.domicilio_cp,
                                referencia = reporteData.domicilio_referencia,
                                latitude = reporteData.ubicacion.latitude,
                                longitude = reporteData.ubicacion.longitude,
                                created = fecha,
                                status = "Pendiente"
                            )
                        )
                        // The images are stored under the uid, the same value used as the report's
                        // id, which dat_imagenes.reporteId refers to.
                        repository.saveImagenes(uid, imagenes, context)
                        // Skipped for an empty list, so a report without photos makes no upload
                        // call.
                        if (imagenes.isNotEmpty()) viewModel.uploadEvidencias(uid, imagenes)
                        // Reached only from the success callback, so a refused send leaves the
                        // user on this screen with the error shown.
                        onNext()
                    }
                }
            }
        }
    }
}
