/*
 * Builds the address step of a report form and writes every entry straight into the shared
 * ReporteData passed in. Street and colonia are picked through AutocompleteModalField, and número,
 * código postal and referencia are typed into plain text fields. The Next button calls onNext only
 * when camposSonValidos passes. Otherwise it raises an alert dialog. AutocompleteModalField shows
 * a tappable box that opens a full-screen search dialog backed by an AutocompleteViewModel, and
 * picking a suggestion hands it to onSelect and closes the dialog.
 */
package mx.gob.selvetec.app072.views.NuevoReporte

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import mx.gob.selvetec.app072.Models.AutocompleteViewModel
import mx.gob.selvetec.app072.Models.Suggestion
import mx.gob.selvetec.app072.Utils.AppTopBar
import mx.gob.selvetec.app072.Utils.ButtonNext
import mx.gob.selvetec.app072.Utils.ReporteData

@Composable
fun DomicilioReporteScreen(
    reporteData: ReporteData,
    onBack: () -> Unit,
    onNext: () -> Unit
) {
    // Set to true only by a failed validation on Next, and cleared by either dismissing the dialog
    // or pressing Aceptar.
    var mostrarAlerta by remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            AppTopBar(
                "Domicilio del Reporte",
                onBack
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .background(color = Color(0xFFF5F5F5))
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {

            // Campo Calle
            Text("Calle*:", color = Color.Black)
            // The selection writes both the display name and the suggestion id, so the shown
            // street text and its uid always come from the same suggestion.
            AutocompleteModalField(
                text = reporteData.domicilio_calle,
                onSelect = { suggestion ->
                    reporteData.domicilio_calle = suggestion.name
                    reporteData.domicilio_calle_uid = suggestion.id
                },
                placeholder = "Selecciona la Calle",
                searchPlaceholder = "Buscar Calle",
                action = "domicilio/list",
                type = "calle"
            )

            // Both inner columns use weight(1f), so número and código postal split the row width
            // equally, with 16dp between them.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text("Número*:", color = Color.Black)
                    TextField(
                        value = reporteData.domicilio_numero,
                        onValueChange = { reporteData.domicilio_numero = it },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true
                    )
                }
                Column(modifier = Modifier.weight(1f)) {
                    Text("Código Postal:", color = Color.Black)
                    TextField(
                        value = reporteData.domicilio_cp,
                        onValueChange = { reporteData.domicilio_cp = it },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true
                    )
                }
            }

            // Campo Colonia
            Text("Colonia*:", color = Color.Black)
            // Uses the same action as the street picker but a different type, so the key built
            // inside gives it a separate view model.
            AutocompleteModalField(
                text = reporteData.domicilio_colonia,
                onSelect = { suggestion ->
                    reporteData.domicilio_colonia = suggestion.name
                    reporteData.domicilio_colonia_uid = suggestion.id
                },
                placeholder = "Selecciona la Colonia",
                searchPlaceholder = "Buscar Colonia",
                action = "domicilio/list",
                type = "colonia"
            )

            // Campo Referencia
            Text("Referencia*:", color = Color.Black)
            // Free text with no suggestions, but camposSonValidos still requires it to be
            // non-blank.
            TextField(
                value = reporteData.domicilio_referencia,
                onValueChange = { reporteData.domicilio_referencia = it },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Validation runs only on click, so the fields can be left empty while typing and are
            // only checked when the user tries to advance.
            ButtonNext(
                onClick = {
                    if (camposSonValidos(reporteData)) {
                        onNext()
                    } else {
                        mostrarAlerta = true
                    }
                }
            )

            // The dialog lives inside the scrolling column but is shown as a separate window, so
            // its position does not depend on the scroll offset.
            if (mostrarAlerta) {
                AlertDialog(
                    onDismissRequest = { mostrarAlerta = false },
                    confirmButton = {
                        TextButton(onClick = { mostrarAlerta = false }) {
                            Text("Aceptar")
                        }
                    },
                    title = { Text("Campos incompletos") },
                    text = { Text("Por favor completa todos los campos obligatorios.") }
                )
            }
        }
    }
}

/**
 * Only the five text fields are checked, while the two uid fields are not. isNotBlank rejects
 * whitespace too, so domicilio_numero = "  " returns false and the alert appears. Código postal is
 * required here even though its label has no asterisk.
 */
private fun camposSonValidos(reporteData: ReporteData): Boolean {
    return reporteData.domicilio_colonia.isNotBlank()
            && reporteData.domicilio_calle.isNotBlank()
            && reporteData.domicilio_numero.isNotBlank()
            && reporteData.domicilio_cp.isNotBlank()
            && reporteData.domicilio_referencia.isNotBlank()
}

/**
 * Holds no selected value of its own. It displays the text passed in and reports picks through
 * onSelect, so the caller owns the stored result.
 */
@Composable
fun AutocompleteModalField(
    text: String,
    onSelect: (Suggestion) -> Unit,
    placeholder: String,
    searchPlaceholder: String,
    action: String,
    type: String
) {
    // Local to each field instance, so opening the street search does not open the colonia one.
    var showSearch by remember { mutableStateOf(false) }

    // One view model per action/type pair so each field keeps its own search state
    val vm: AutocompleteViewModel = hiltViewModel(key = action + "_" + type)

    // This runs after the first composition and again only when action or type change, so the view
    // model receives these values just after it is first obtained rather than at creation.
    LaunchedEffect(action, type) {
        vm.action = action
        vm.type = type
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, shape = RoundedCornerShape(8.dp))
            .clickable { showSearch = true }
            .padding(12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // isEmpty is used here, so an empty text shows the gray placeholder while any
            // non-empty text, even spaces, is shown in black.
            Text(
                text = if (text.isEmpty()) placeholder else text,
                modifier = Modifier.weight(1f),
                color = if (text.isEmpty()) Color.Gray else Color.Black
            )
            // A null contentDescription leaves the arrow out of accessibility announcements, so
            // only the text is read.
            Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
        }
    }

    if (showSearch) {
        Dialog(
            onDismissRequest = { showSearch = false },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White)
            ) {
                // The query is stored in the view model, so it outlives this dialog and is still
                // there when the search reopens.
                TextField(
                    value = vm.query,
                    onValueChange = vm::onQueryChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    placeholder = { Text(searchPlaceholder) },
                    singleLine = true
                )

                // Only the visible rows of the suggestion list are composed, which keeps long
                // lists cheap.
                LazyColumn {
                    items(vm.suggestions) { suggestion ->
                        Text(
                            text = suggestion.name,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // The pick is reported before the dialog is hidden, so the
                                    // caller's data is updated by the time the field shows its
                                    // text again.
                                    onSelect(suggestion)
                                    showSearch = false
                                }
                                .padding(16.dp)
                        )
                    }
                }
            }
        }
    }
}
