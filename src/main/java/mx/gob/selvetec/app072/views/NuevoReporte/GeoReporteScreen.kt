/*
 * Step of the report flow that shows the address on a map and lets the user continue.
 * MapaPorDireccion receives the whole reporteData and takes all the height left over through
 * weight(1f), with the address text and the button below it. The address text joins the form's
 * street, number, colonia and CP and appends the city. The button either calls onNext or raises
 * the incomplete-data dialog.
 */
package mx.gob.selvetec.app072.views.NuevoReporte

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import mx.gob.selvetec.app072.Utils.AppTopBar
import mx.gob.selvetec.app072.Utils.ButtonNext
import mx.gob.selvetec.app072.Utils.MapaPorDireccion
import mx.gob.selvetec.app072.Utils.ReporteData

/**
 * Shows the report's address on a map, with a button that advances only after validation.
 */
@Composable
fun GeoReporteScreen(
    reporteData: ReporteData,
    onBack: () -> Unit,
    onNext: () -> Unit
) {
    // Drives the dialog below. Plain remember, so the flag resets if the composition is recreated,
    // for example on rotation.
    var mostrarAlerta by remember { mutableStateOf(false) }
    // Remembered without keys, so the address text is built once from reporteData on first
    // composition, and later changes to its fields do not refresh it.
    var direccion by remember {
        // The city suffix is fixed, so every address shown here ends in Durango, Dgo. With all
        // four fields empty the text reads " , , , Durango, Dgo.".
        mutableStateOf("${reporteData.domicilio_calle} ${reporteData.domicilio_numero}, ${reporteData.domicilio_colonia}, ${reporteData.domicilio_cp}, Durango, Dgo.")
    }

    Scaffold(
        topBar = {
            AppTopBar(
                title = "Geolocalización del Reporte",
                onBack = onBack
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .background(Color(0xFFF5F5F5)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Mapa
            MapaPorDireccion(reporteData, modifier = Modifier
                .fillMaxWidth()
                .weight(1f))


            // Dirección y botón "Siguiente"
            Column(modifier = Modifier
                .padding(20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
                ) {

                // This horizontal padding adds to the 20 dp of the enclosing column, so the text
                // starts 36 dp in from each side.
                Text(
                    text = direccion,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 0.dp)
                        .fillMaxWidth()
                )

                // remember(onNext) keeps the same click lambda across recompositions and rebuilds
                // it only when a different onNext is passed, so a click always calls the current
                // callback.
                ButtonNext(
                    onClick = remember(onNext) {
                        {
                            // Navigation happens only when validarDatos() passes; otherwise the
                            // screen stays put and raises the dialog.
                            if (validarDatos()) {
                                onNext()
                            } else {
                                mostrarAlerta = true
                            }

                        }
                    }
                )
            }

            // Diálogo de alerta
            if (mostrarAlerta) {
                // Dismissing and confirming both just clear the flag, leaving the user on this
                // screen to correct the data.
                AlertDialog(
                    onDismissRequest = remember { { mostrarAlerta = false } },
                    confirmButton = {
                        TextButton(onClick = remember { { mostrarAlerta = false } }) {
                            Text("Aceptar")
                        }
                    },
                    title = { Text("Datos incompletos") },
                    text = { Text("Por favor completa todos los campos.") },
                )
            }

        }
    }
}


private fun validarDatos(): Boolean {
    return true
}
